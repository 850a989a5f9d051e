/*
 * Checks ToggleableSemantics. Kind 0 stores the checked flag under SemanticsKeys.flagKey in the
 * receiver and returns Unit. Any other kind returns one of two values held by the node it is
 * given, chosen by checked.
 */
package app.ui.toggle

import androidx.compose.ui.node.a_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import semantics.SemanticsKeys
import semantics.SemanticsReceiver

@RunWith(RobolectricTestRunner::class)
class ToggleableSemanticsTest {
    @Test
    fun kind0WritesCheckedIntoFlagKey() {
        val receiver = SemanticsReceiver()
        assertSame(Unit, ToggleableSemantics(true, 0).invoke(receiver))
        assertEquals(mapOf(SemanticsKeys.flagKey to true), receiver.values)
    }

    @Test
    fun otherKindPicksTargetByChecked() {
        // The node carries distinct set and unset values, so the returned string shows which
        // branch was taken whatever the kind.
        val node = a_2().apply { K.whenSet = "SET"; K.whenUnset = "UNSET" }
        assertEquals("SET", ToggleableSemantics(true, 1).invoke(node))
        assertEquals("UNSET", ToggleableSemantics(false, 5).invoke(node))
    }
}
