// Stand-in for a byte buffer of a given size, filled with one value.
package buffer;

import java.util.Arrays;

public class SizedBuffer {
    public final byte[] data;

    public SizedBuffer(int size, byte fill) {
        data = new byte[size];
        Arrays.fill(data, fill);
    }
}
