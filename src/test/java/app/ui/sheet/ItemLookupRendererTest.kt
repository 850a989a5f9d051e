/*
 * Checks ItemLookupRenderer, which looks up the given back-stack entry in the observed list and
 * renders only when it finds a match. It passes CommonFunctions the matched entry, the state
 * holder, a remembered list, the composer and a flag value of 456.
 */
package app.ui.sheet

import animation.ContentScope
import common.CommonFunctions
import navigation.BackStackEntry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.Composer
import runtime.ObservedState
import saveable.StateHolder
import shared.ContentLambda

@RunWith(RobolectricTestRunner::class)
class ItemLookupRendererTest {
    @Test
    fun rendersLastEqualEntryOnly() {
        val b2 = BackStackEntry("b")
        val items = object : ObservedState<List<BackStackEntry>> {
            // Two entries here equal b, with b2 last. The assertSame checks below show that the
            // last equal list entry is rendered, not the argument passed in.
            override fun getValue() = listOf(BackStackEntry("a"), BackStackEntry("b"), b2)
        }
        val holder = object : StateHolder {}
        val scope = object : ContentScope {}
        val c = object : Composer {}
        val r = ItemLookupRenderer(holder, items)
        CommonFunctions.calls.clear()
        // An entry absent from the list renders nothing and still returns Unit.
        assertEquals(Unit, r.invoke(scope, BackStackEntry("x"), c, 0))
        assertEquals(0, CommonFunctions.calls.size)
        r.invoke(scope, BackStackEntry("b"), c, 0)
        val call = CommonFunctions.calls.single()
        val remembered = call[2] as List<*>
        val content = remembered[1] as ContentLambda
        // The remembered list pairs a group key with a content lambda. That lambda targets b2 with
        // kind 8 and the given content scope.
        assertEquals(listOf(b2, holder, listOf(-1425390790, content), c, 456), call)
        assertSame(b2, call[0])
        assertSame(b2, content.target)
        assertEquals(listOf(8, scope), listOf(content.kind, content.scope))
    }
}
