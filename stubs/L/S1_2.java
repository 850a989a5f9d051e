// Stand-in for Material's LocalShapes.
package L;

public class S1_2 {
    public static final R.CompositionLocal a = new R.CompositionLocal(new R1_2(h0.H_2.a));
}
