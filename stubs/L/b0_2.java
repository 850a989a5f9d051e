// Stand-in for Material's LocalContentColor (default black).
package L;

public class b0_2 {
    public static final R.CompositionLocal a = new R.CompositionLocal(new h0.p_2(h0.p_2.b));
}
