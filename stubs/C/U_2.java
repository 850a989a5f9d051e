// Stand-in for Compose's PaddingValues (start, top, end, bottom in dp).
package C;

public class U_2 {
    public final float a, b, c, d;

    public U_2(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
