// Stand-in for ExoPlayer's PositionHolder.
package L;

public class D2_2 {
}
