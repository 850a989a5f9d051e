// Stand-in for Compose's AnimationSpec.
package y;

public interface k {
}
