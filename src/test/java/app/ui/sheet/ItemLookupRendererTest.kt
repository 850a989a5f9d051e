package app.ui.sheet

import animation.ContentScope
import common.CommonFunctions
import navigation.BackStackEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
            override fun getValue() = listOf(BackStackEntry("a"), BackStackEntry("b"), b2)
        }
        val holder = object : StateHolder {}
        val scope = object : ContentScope {}
        val composer = object : Composer {}
        val renderer = ItemLookupRenderer(holder, items)
        CommonFunctions.calls.clear()
        assertEquals(Unit, renderer.invoke(scope, BackStackEntry("x"), composer, 0))
        assertEquals(0, CommonFunctions.calls.size)
        renderer.invoke(scope, BackStackEntry("b"), composer, 0)
        val call = CommonFunctions.calls.single()
        assertSame(b2, call[0])
        assertEquals(listOf(holder, composer, 456), listOf(call[1], call[3], call[4]))
        val remembered = call[2] as List<*>
        assertEquals(-1425390790, remembered[0])
        val content = remembered[1] as ContentLambda
        assertEquals(listOf(8, scope), listOf(content.kind, content.scope))
        assertSame(b2, content.target)
    }
}
