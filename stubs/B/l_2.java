// Stand-in for Compose's Interaction marker.
package B;

public interface l_2 {
}
