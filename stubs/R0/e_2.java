// Stand-in for Compose's Dp value.
package R0;

public class e_2 {
    public final float n;

    public e_2(float n) { this.n = n; }
}
