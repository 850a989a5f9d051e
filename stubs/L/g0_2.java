// Stand-in for Material's DefaultButtonElevation: default, pressed, disabled, hovered, focused.
package L;

public class g0_2 implements I_2 {
    public final float a, b, c, d, e;

    public g0_2(float a, float b, float c, float d, float e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
