// Stand-in for Compose's Modifier.semantics(mergeDescendants, properties).
package C0;

import c0.ModifierElement;
import c0.m_2;

public class k {
    public static m_2 a(m_2 modifier, boolean mergeDescendants, Object properties) {
        return new ModifierElement(modifier == null ? c0.j_2.b : modifier, "semantics", mergeDescendants, properties);
    }
}
