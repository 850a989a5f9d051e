// Stand-in for the Unit instance.
package E7;

public class y_2 {
    public static final Object a = kotlin.Unit.INSTANCE;
}
