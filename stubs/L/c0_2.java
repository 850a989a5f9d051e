// Stand-in for Material's DefaultButtonColors; a(enabled) is the remembered content color state.
package L;

public class c0_2 implements G_2 {
    public final long a, b, c, d;

    public c0_2(long background, long content, long disabledBackground, long disabledContent) {
        a = background;
        b = content;
        c = disabledBackground;
        d = disabledContent;
    }

    public R.MutableState a(boolean enabled, R.x_2 composer) { return R.y_2.N(new h0.p_2(enabled ? b : d), composer); }
}
