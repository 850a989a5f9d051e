/*
 * Checks two WindowInsetsAnimationHelper calls: clearing a view's insets-animation callback, and
 * building a WindowInsetsAnimation from a type mask, an interpolator and a duration.
 */
package app.core

import android.view.View
import android.view.WindowInsetsAnimation
import android.view.animation.LinearInterpolator
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WindowInsetsAnimationHelperTest {
    @Test fun clearsTheCallback() {
        val set = mutableListOf<WindowInsetsAnimation.Callback?>()
        // Overriding the setter records each callback passed in, so the test can see that clearing
        // passes exactly one null.
        val view = object : View(RuntimeEnvironment.getApplication()) {
            override fun setWindowInsetsAnimationCallback(callback: WindowInsetsAnimation.Callback?) { set.add(callback) }
        }
        WindowInsetsAnimationHelper.clearWindowInsetsAnimationCallback(view)
        assertEquals(listOf(null), set)
    }

    @Test fun createsTheAnimation() {
        val interpolator = LinearInterpolator()
        val a = WindowInsetsAnimationHelper.createWindowInsetsAnimation(8, interpolator, 250)
        // A freshly built animation starts at fraction 0, and the int duration 250 comes back as
        // the Long 250.
        assertEquals(listOf(8, 250L, 0f), listOf(a.typeMask, a.durationMillis, a.fraction))
        assertSame(interpolator, a.interpolator)
    }
}
