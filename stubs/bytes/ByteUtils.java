// Stand-in for byte-array helpers: big-endian long writes.
package bytes;

public class ByteUtils {
    public static void writeLong(int offset, long value, byte[] dest) {
        for (int i = 0; i < 8; i++) dest[offset + i] = (byte) (value >>> (56 - 8 * i));
    }
}
