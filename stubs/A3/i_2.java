// Stand-in for Glide's Target: what an image is loaded into.
package A3;

public interface i_2 {
}
