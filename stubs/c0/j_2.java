// Stand-in for Compose's Modifier.Companion: b is the empty modifier.
package c0;

public class j_2 implements m_2 {
    public static final m_2 b = new j_2();
}
