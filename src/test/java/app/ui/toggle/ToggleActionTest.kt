/*
 * Checks that ToggleAction dispatches on its first argument. Kinds 0 and 1 hand the negated
 * boolean to the callback. Another kind, such as 2, passes the boolean unchanged to the
 * DisplayHandle's setEnabled. Each invoke returns Unit.
 */
package app.ui.toggle

import handle.DisplayHandle
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToggleActionTest {
    @Test
    fun kinds0And1PassTheInvertedValue() {
        val got = ArrayList<Any?>()
        assertSame(Unit, ToggleAction(0, { v: Any? -> got.add(v) }, true).invoke())
        ToggleAction(1, { v: Any? -> got.add(v) }, false).invoke()
        // The true passed with kind 0 arrives as false and the false passed with kind 1 arrives as
        // true, in call order.
        assertEquals(listOf(false, true), got)
    }

    @Test
    fun otherKindPassesCheckedToSetEnabled() {
        val got = ArrayList<Boolean>()
        val handle = object : DisplayHandle { override fun setEnabled(enabled: Boolean) { got.add(enabled) } }
        assertSame(Unit, ToggleAction(2, handle, true).invoke())
        assertEquals(listOf(true), got)
    }
}
