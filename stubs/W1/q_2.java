// Stand-in for ExoPlayer's ParsableByteArray: D = reset, a = data, w = readUnsignedInt.
package W1;

public class q_2 {
    public byte[] a;
    private int position;

    public q_2(int limit) {
        a = new byte[limit];
    }

    public void D(int limit) {
        if (a.length < limit) a = new byte[limit];
        position = 0;
    }

    public long w() {
        long value = 0;
        for (int i = 0; i < 4; i++) value = (value << 8) | (a[position++] & 0xFF);
        return value;
    }
}
