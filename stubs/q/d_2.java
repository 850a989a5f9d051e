// Stand-in for Compose's Modifier.border(border, shape).
package q;

import c0.ModifierElement;
import c0.m_2;

public class d_2 {
    public static m_2 g(m_2 modifier, z.u_2 border, h0.M shape) { return new ModifierElement(modifier, "border", border, shape); }
}
