/*
 * Checks SyncStateCoroutine, which compares a transition's current state with its target. Once
 * they are equal, it marks every listed back-stack entry complete on the navigator and drops every
 * key except the target entry's id from the entry map. While the current state still differs from
 * the target, neither the map nor the navigator changes.
 */
package app.ui.sheet

import kotlinx.coroutines.runBlocking
import navigation.BackStackEntry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.ObservedState
import transition.TransitionState

@RunWith(RobolectricTestRunner::class)
class SyncStateCoroutineTest {
    private fun <T> state(v: T) = object : ObservedState<T> { override fun getValue() = v }

    @Test
    fun settledTransitionMarksEntriesAndKeepsTargetKey() {
        val e1 = BackStackEntry("e1")
        val e2 = BackStackEntry("e2")
        val nav = ScreenNavigator()
        val entries = mutableMapOf<Any?, Any?>("e1" to 0, "e2" to 1, "e3" to 2)
        // Each call builds a new coroutine whose transition has the given current state and target
        // e2, and runs it to completion in runBlocking.
        val sync = { current: Any -> runBlocking { SyncStateCoroutine(TransitionState(current, state(e2)), entries, state(listOf(e1, e2)), nav).invoke(this) } }
        sync(e1)
        assertEquals(3, entries.size)
        assertEquals(0, nav.getState().completed.size)
        sync(e2)
        assertEquals(mapOf<Any?, Any?>("e2" to 1), entries)
        assertEquals(listOf(e1, e2), nav.getState().completed)
    }
}
