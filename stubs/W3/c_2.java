// Stand-in for Compose's vector PathBuilder: a holds the path nodes (M, L, Z).
package W3;

import java.util.ArrayList;

public class c_2 {
    public final ArrayList<String> a;

    public c_2(int capacity) { a = new ArrayList<>(capacity); }

    public void g(float x, float y) { a.add("M" + x + "," + y); }

    public void e(float x, float y) { a.add("L" + x + "," + y); }

    public void b() { a.add("Z"); }
}
