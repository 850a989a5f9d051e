// Stand-in for Compose's Modifier.background(color, shape).
package androidx.compose.foundation;

import c0.ModifierElement;
import c0.m_2;

public class a_2 {
    public static m_2 b(m_2 modifier, long color, h0.M shape) { return new ModifierElement(modifier, "background", color, shape); }
}
