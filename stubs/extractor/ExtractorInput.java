// Stand-in for ExoPlayer's ExtractorInput (readFully takes offset, length, allowEnd, target).
package extractor;

public interface ExtractorInput {
    void skipFully(int length);

    void readFully(int offset, int length, boolean allowEndOfInput, byte[] target);
}
