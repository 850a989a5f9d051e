// Stand-in for ExoPlayer's DefaultExtractorInput over a byte array: b = advancePeekPosition, m = peekFully.
package y2;

public class l_2 implements p_2 {
    public final byte[] data;
    public int peekPosition;
    public int peeks;

    public l_2(byte[] data) {
        this.data = data;
    }

    /**
     * No end-of-input check here, unlike ExoPlayer.
     */
    public boolean b(int length, boolean allowEndOfInput) {
        peekPosition += length;
        return true;
    }

    public boolean m(int offset, int length, boolean allowEndOfInput, byte[] target) {
        System.arraycopy(data, peekPosition, target, offset, length);
        peekPosition += length;
        peeks++;
        return true;
    }
}
