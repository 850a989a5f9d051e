// Stand-in for Compose's Composer.
package R;

public interface l_2 {
}
