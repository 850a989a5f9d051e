// Stand-in for ExoPlayer's ExtractorOutput.
package y2;

public interface q_2 {
}
