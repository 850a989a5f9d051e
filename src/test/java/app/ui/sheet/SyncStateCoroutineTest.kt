package app.ui.sheet

import kotlinx.coroutines.runBlocking
import navigation.BackStackEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.ObservedState
import transition.TransitionState

@RunWith(RobolectricTestRunner::class)
class SyncStateCoroutineTest {
    private fun <T> state(value: T) = object : ObservedState<T> { override fun getValue() = value }

    @Test
    fun settledTransitionMarksEntriesAndKeepsOnlyTargetKey() {
        val e1 = BackStackEntry("e1")
        val e2 = BackStackEntry("e2")
        val navigator = ScreenNavigator()
        val entries = mutableMapOf<Any?, Any?>("e1" to 0, "e2" to 1, "e3" to 2)
        val items = state(listOf(e1, e2))
        runBlocking { SyncStateCoroutine(TransitionState(e1, state(e2)), entries, items, navigator).invoke(this) }
        assertEquals(3, entries.size)
        assertEquals(0, navigator.getState().completed.size)
        runBlocking { SyncStateCoroutine(TransitionState(e2, state(e2)), entries, items, navigator).invoke(this) }
        assertEquals(mapOf<Any?, Any?>("e2" to 1), entries)
        assertEquals(listOf(e1, e2), navigator.getState().completed)
    }
}
