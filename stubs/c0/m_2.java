// Stand-in for Compose's Modifier: j is then.
package c0;

public interface m_2 {
    /**
     * Always wraps, even for the empty modifier; Compose's then returns this unchanged when other
     * is Modifier.
     */
    default m_2 j(m_2 other) { return new ModifierElement(this, "then", other); }
}
