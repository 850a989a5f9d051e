// Stand-in for Compose's Modifier.clip(shape).
package n9;

import c0.ModifierElement;
import c0.m_2;

public class a_2 {
    /**
     * Records the call as an element, where Compose applies a graphics layer clipped to the shape.
     */
    public static m_2 m(m_2 modifier, h0.M shape) { return new ModifierElement(modifier, "clip", shape); }
}
