// Stand-in for Material's LocalColors (a) and contentColorFor (b).
package L;

public class U_2 {
    /**
     * Null default here; Material's defaults to lightColors().
     */
    public static final R.CompositionLocal a = new R.CompositionLocal(null);

    public static long b(long color, R.x_2 composer) {
        S_2 colors = (S_2) composer.l(a);
        return color == colors.a ? colors.b : color == colors.c ? colors.d : ((h0.p_2) composer.l(b0_2.a)).a;
    }
}
