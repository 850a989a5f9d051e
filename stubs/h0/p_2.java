// Stand-in for Compose's Color (sRGB ARGB in the high 32 bits): b(color, alpha) is copy(alpha), field b Black, c equals.
package h0;

public class p_2 {
    public static final long b = 0xFF000000L << 32;
    public final long a;

    public p_2(long a) { this.a = a; }

    public static long b(long color, float alpha) { return ((long) Math.round(alpha * 255) << 56) | (color & 0x00FFFFFF00000000L); }

    public static boolean c(long a, long b) { return a == b; }
}
