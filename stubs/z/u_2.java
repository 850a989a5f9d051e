// Stand-in for Compose's BorderStroke (width, color).
package z;

public class u_2 {
    public final float a;
    /**
     * Compose's BorderStroke keeps a Brush, not a color.
     */
    public final long b;

    public u_2(float a, long b) {
        this.a = a;
        this.b = b;
    }
}
