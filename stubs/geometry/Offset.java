// Stand-in for Compose Offset on its packed long form (x in the high 32 bits, y in the low).
package geometry;

public final class Offset {
    public static final long ZERO = 0L;

    public static float getX(long packed) { return Float.intBitsToFloat((int) (packed >> 32)); }

    public static float getY(long packed) { return Float.intBitsToFloat((int) packed); }
}
