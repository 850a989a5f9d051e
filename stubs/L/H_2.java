// Stand-in for Material's ButtonDefaults: a = buttonColors / ContentPadding, b = elevation, c = textButtonColors, d = TextButtonContentPadding.
package L;

import h0.p_2;

public class H_2 {
    public static final C.U_2 a = new C.U_2(16f, 8f, 16f, 8f), d = new C.U_2(8f, 8f, 8f, 8f);

    public static G_2 a(long bg, long content, long disabledBg, long disabledContent, R.x_2 composer, int changed, int defaults) {
        S_2 k = (S_2) composer.l(U_2.a);
        if ((defaults & 1) != 0) bg = k.a;
        if ((defaults & 2) != 0) content = U_2.b(bg, composer);
        // Material composites this 12% onSurface over the surface color; this stub builds it from
        // onSurface alone.
        if ((defaults & 4) != 0) disabledBg = p_2.b(k.d, 0.12f);
        if ((defaults & 8) != 0) disabledContent = p_2.b(k.d, 0.38f);
        return new c0_2(bg, content, disabledBg, disabledContent);
    }

    public static I_2 b(float dflt, float pressed, float disabled, float hovered, float focused, R.x_2 composer, int defaults) {
        return new g0_2((defaults & 1) != 0 ? 2f : dflt, (defaults & 2) != 0 ? 8f : pressed, (defaults & 4) != 0 ? 0f : disabled,
                (defaults & 8) != 0 ? 4f : hovered, (defaults & 16) != 0 ? 4f : focused);
    }

    public static G_2 c(long content, R.x_2 composer, int defaults) {
        S_2 k = (S_2) composer.l(U_2.a);
        return new c0_2(0L, (defaults & 1) != 0 ? k.a : content, 0L, p_2.b(k.d, 0.38f));
    }
}
