// Stand-in for one of ExoPlayer's parser or I/O exceptions that an extractor read can throw.
package Y1;

public class r_2 extends java.io.IOException {
}
