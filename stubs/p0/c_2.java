// Stand-in for Kotlin's createFailure and Compose's Modifier.shadow with defaults.
package p0;

import c0.ModifierElement;
import c0.m_2;

public class c_2 {
    public static Object C(Throwable exception) { return kotlin.ResultKt.createFailure(exception); }

    /**
     * The mask is ignored, so a defaulted shape or clip is not filled in.
     */
    public static m_2 i0(m_2 modifier, float elevation, h0.M shape, boolean clip, int mask) {
        return new ModifierElement(modifier, "shadow", elevation, shape, clip);
    }
}
