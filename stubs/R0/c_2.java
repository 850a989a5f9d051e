// Stand-in for Compose's Density.
package R0;

public class c_2 {
    public final float a;

    public c_2(float a) { this.a = a; }
}
