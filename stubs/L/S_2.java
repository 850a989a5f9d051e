// Stand-in for Material's Colors: primary, onPrimary, surface, onSurface; i = surface, j = isLight.
package L;

public class S_2 {
    public final long a, b, c, d;
    final boolean light;

    public S_2(long primary, long onPrimary, long surface, long onSurface, boolean light) {
        a = primary;
        b = onPrimary;
        c = surface;
        d = onSurface;
        this.light = light;
    }

    public long i() { return c; }

    public boolean j() { return light; }
}
