// Stand-in for Compose's spring(): j makes a spring spec, defaults mask bit 1 = damping ratio 1.
package q3;

public class z_2 implements y.k {
    public final float a;
    public final Object b;

    z_2(float a, Object b) {
        this.a = a;
        this.b = b;
    }

    public static y.k j(float dampingRatio, Object visibilityThreshold, int defaults) {
        // The threshold is kept even when mask bit 4 is set; Compose then uses null.
        return new z_2((defaults & 1) != 0 ? 1f : dampingRatio, visibilityThreshold);
    }
}
