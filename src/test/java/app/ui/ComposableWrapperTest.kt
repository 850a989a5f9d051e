/*
 * Checks that ComposableWrapper forwards every stored argument and the composer to the right
 * restart call when it is invoked. The wrapper is built from a target, four arguments and a flag
 * value. Each test clears or builds a recorder, invokes the wrapper once and compares the recorded
 * argument list. The last element of that list is the adjusted flag value.
 */
package app.ui

import animation.AnimationSpec
import animation.Transition
import composable.ComposableLambda
import crossfade.CrossfadeComposables
import modifier.Modifier
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.Composer

// Flags 4 put parameter 0 in state Different; updateChangedFlags makes it Same (2), bit 0 gives 3
@RunWith(RobolectricTestRunner::class)
class ComposableWrapperTest {
    private val content = { _: Any?, _: Any?, _: Any? -> null }
    private val mod = object : Modifier {}
    private val c = object : Composer {}
    private val f = { _: Any? -> 1 }
    private val g = { _: Any? -> 2 }

    @Test
    fun restartsViewHost() {
        ViewInterop.calls.clear()
        ComposableWrapper(content, mod, f, g, f, 4).invoke(c, 0)
        assertEquals(listOf(listOf(content, mod, f, g, f, c, 3)), ViewInterop.calls)
    }

    @Test
    fun restartsComposableLambda() {
        val calls = ArrayList<Any?>()
        val lambda = object : ComposableLambda {
            override fun call(p1: Any?, p2: Any?, p3: Any?, p4: Any?, composer: Composer, changed: Int) {
                calls.addAll(listOf(p1, p2, p3, p4, composer, changed))
            }
        }
        // The changed value 7 passed to invoke never reaches the lambda. Only the stored flag 4,
        // adjusted to 3, appears in the recorded call, just as with 0 in the test above.
        assertEquals(Unit, ComposableWrapper(lambda, "a", "b", null, "d", 4).invoke(c, 7))
        assertEquals(listOf("a", "b", null, "d", c, 3), calls)
    }

    @Test
    fun restartsCrossfadeWithSpecThird() {
        CrossfadeComposables.calls.clear()
        val t = object : Transition {}
        val spec = object : AnimationSpec {}
        // With stored flag 8 the recorded flag is 9, one above the stored value. The animation
        // spec is forwarded third, between the modifier and the function.
        ComposableWrapper(t, mod, spec, f, content, 8).invoke(c, 0)
        assertEquals(listOf(listOf(t, mod, spec, f, content, c, 9)), CrossfadeComposables.calls)
    }
}
