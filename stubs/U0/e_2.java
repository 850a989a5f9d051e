// Stand-in for the dialog layout's MeasurePolicy.
package U0;

public class e_2 {
    public static final e_2 b = new e_2();
}
