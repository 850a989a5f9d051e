// Stand-in for Compose's HoverInteraction.Enter.
package B;

public class i_2 implements l_2 {
}
