package app.ui

import animation.AnimationSpec
import animation.Transition
import callbacks.Callback3
import composable.ComposableLambda
import crossfade.CrossfadeComposables
import modifier.Modifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.Composer

@RunWith(RobolectricTestRunner::class)
class ComposableWrapperTest {
    private val content = object : Callback3 { override fun invoke(p1: Any?, p2: Any?, p3: Any?) = null }
    private val modifier = object : Modifier {}
    private val composer = object : Composer {}
    private val f1 = { _: Any? -> 1 }
    private val f2 = { _: Any? -> 2 }

    // 4 puts parameter 0 in state Different; updateChangedFlags makes it Same (2), and bit 0 gives 3
    @Test
    fun restartsViewHostWithForcedFlags() {
        ViewInterop.calls.clear()
        ComposableWrapper(content, modifier, f1, f2, f1, 4).invoke(composer, 0)
        assertEquals(listOf(listOf(content, modifier, f1, f2, f1, composer, 3)), ViewInterop.calls)
    }

    @Test
    fun restartsComposableLambda() {
        val calls = ArrayList<List<Any?>>()
        val lambda = object : ComposableLambda {
            override fun call(p1: Any?, p2: Any?, p3: Any?, p4: Any?, composer: Composer, changed: Int) {
                calls.add(listOf(p1, p2, p3, p4, composer, changed))
            }
        }
        assertEquals(Unit, ComposableWrapper(lambda, "a", "b", null, "d", 4).invoke(composer, 7))
        assertEquals(listOf(listOf("a", "b", null, "d", composer, 3)), calls)
    }

    @Test
    fun restartsCrossfadeWithSpecThirdAndKeyFourth() {
        CrossfadeComposables.calls.clear()
        val transition = object : Transition {}
        val spec = object : AnimationSpec {}
        ComposableWrapper(transition, modifier, spec, f1, content, 8).invoke(composer, 0)
        assertEquals(listOf(listOf(transition, modifier, spec, f1, content, composer, 9)), CrossfadeComposables.calls)
    }
}
