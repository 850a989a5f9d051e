// Stand-in for Compose's FocusInteraction.Focus.
package B;

public class d_2 implements l_2 {
}
