// Stand-in for Compose's TextLayout: f and g are the primary and secondary horizontal at a local offset.
package F0;

public class v_2 {
    final float[] primary, secondary;

    public v_2(float[] primary, float[] secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public float f(int offset, boolean upstream) { return primary[offset]; }

    public float g(int offset, boolean upstream) { return secondary[offset]; }
}
