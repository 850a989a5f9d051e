// Stand-in for Compose's InsetsValues(left, top, right, bottom).
package C;

public class L_2 {
    public final int a, b, c, d;

    public L_2(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
