// Stand-in for Compose's RectangleShape (a) and Color.compositeOver (l).
package h0;

public class H_2 {
    public static final M a = new M() {};

    static float ch(long color, int shift) { return ((color >>> (32 + shift)) & 0xFF) / 255f; }

    /**
     * Assumes sRGB; Compose first converts the foreground to the background's colour space.
     */
    public static long l(long fg, long bg) {
        float fa = ch(fg, 24), ba = ch(bg, 24) * (1 - fa), a = fa + ba;
        long out = (long) Math.round(a * 255) << 24;
        for (int s = 0; s < 24; s += 8) {
            float c = a == 0 ? 0 : (ch(fg, s) * fa + ch(bg, s) * ba) / a;
            out |= (long) Math.round(c * 255) << s;
        }
        return out << 32;
    }
}
