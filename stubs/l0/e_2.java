// Stand-in for Compose's ImageVector: name, size and its paths (nodes, fill).
package l0;

import java.util.List;

public class e_2 {
    public final String a;
    public final float b, c;
    public final List<Object[]> d;

    public e_2(String a, float b, float c, List<Object[]> d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
