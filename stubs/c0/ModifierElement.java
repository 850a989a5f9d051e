// Stand-in for a Compose modifier element: the modifier it follows, its name and its arguments.
package c0;

public class ModifierElement implements m_2 {
    public final m_2 a;
    public final String b;
    public final Object[] c;

    public ModifierElement(m_2 a, String b, Object... c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
