// Stand-in for Compose's PressInteraction.Press.
package B;

public class q_2 implements l_2 {
}
