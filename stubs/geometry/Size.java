// Stand-in for Compose Size on its packed long form (width in the high 32 bits, height in the low).
package geometry;

public final class Size {
    public static float getWidth(long packed) { return Float.intBitsToFloat((int) (packed >> 32)); }

    public static float getHeight(long packed) { return Float.intBitsToFloat((int) packed); }
}
