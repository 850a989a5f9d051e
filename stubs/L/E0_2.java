// Stand-in for Material's LocalAbsoluteElevation (default 0 dp).
package L;

public class E0_2 {
    public static final R.CompositionLocal b = new R.CompositionLocal(new R0.e_2(0f));
}
