// Stand-in for Compose's Offset: two floats packed in a long, x in the high half.
package geometry;

public class Offset {
    public static final long ZERO = 0L;

    public static float getX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float getY(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
