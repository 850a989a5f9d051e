/*
 * Checks that WindowHolder gives no controller without a window, and otherwise a controller
 * holding the same view and window it was given.
 */
package view.window

import android.app.Activity
import android.view.View
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WindowHolderTest {
    @Test
    fun controllerOnlyWithAWindow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        assertNull(WindowHolder(view, null).controller)
        val controller = WindowHolder(view, activity.window).controller!!
        assertSame(view, controller.view)
        assertSame(activity.window, controller.window)
    }
}
