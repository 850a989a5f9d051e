// Stand-in for ExoPlayer's Extractor: d = underlying implementation, a = seek, c = read, k = init, f = sniff, g = sniff failure details.
package y2;

import java.io.IOException;
import java.util.List;

public interface o_2 {
    o_2 d();

    void release();

    void a(long position, long timeUs);

    int c(p_2 input, L.D2_2 seekPosition) throws IOException;

    void k(q_2 output);

    boolean f(p_2 input);

    List g();
}
