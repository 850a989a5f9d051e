// Stand-in for ExoPlayer's LongArray: a growable list of longs.
package mkv;

import java.util.Arrays;

public final class LongList {
    public long[] values;
    public int size;

    public LongList(int capacity) {
        values = new long[capacity];
    }

    public void add(long value) {
        if (size == values.length) values = Arrays.copyOf(values, size * 2 + 1);
        values[size++] = value;
    }
}
