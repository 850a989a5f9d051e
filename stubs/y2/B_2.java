// Stand-in for ExoPlayer's SingleSampleExtractor: a = seek, c = read, k = init; records what it is handed.
package y2;

public class B_2 {
    public final String mimeType;
    public long seekPosition = -1;
    public long seekTimeUs = -1;
    public q_2 output;
    public int readResult;

    public B_2(int fileSignature, String mimeType, int fileSignatureLength) {
        this.mimeType = mimeType;
    }

    public void a(long position, long timeUs) {
        seekPosition = position;
        seekTimeUs = timeUs;
    }

    /**
     * Returns readResult without reading input, unlike ExoPlayer.
     */
    public int c(p_2 input, L.D2_2 seekPosition) {
        return readResult;
    }

    public void k(q_2 output) {
        this.output = output;
    }
}
