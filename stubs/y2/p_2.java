// Stand-in for ExoPlayer's ExtractorInput.
package y2;

public interface p_2 {
}
