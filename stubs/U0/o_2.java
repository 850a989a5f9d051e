// Stand-in for Compose's DialogProperties.
package U0;

public class o_2 {
}
