/*
 * Checks that OutsideTouchListener leaves touches inside the content alone and handles touches
 * outside it, handing the dialog an ACTION_OUTSIDE event.
 */
package ui.dialog

import android.app.Dialog
import android.graphics.Rect
import android.view.MotionEvent
import android.widget.FrameLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OutsideTouchListenerTest {
    @Test fun touchesOutsideTheShiftedContentGoToTheDialog() {
        val context = RuntimeEnvironment.getApplication()
        var got: MotionEvent? = null
        val dialog = object : Dialog(context) {
            override fun onTouchEvent(event: MotionEvent): Boolean { got = event; return true }
        }
        val root = FrameLayout(context)
        val content = FrameLayout(context).apply { id = android.R.id.content }
        root.addView(content)
        content.layout(10, 10, 210, 110)
        var clicks = 0
        root.setOnClickListener { clicks++ }
        // The point (30, 20) lies inside the content laid out at 10..210 by 10..110, while (0, 0)
        // lies outside it; the listener is built with insets of 16 on the left and 8 on top.
        val listener = OutsideTouchListener(dialog, Rect(16, 8, 0, 0))
        assertFalse(listener.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30f, 20f, 0)))
        assertEquals(0, clicks)
        assertNull(got)
        // The outside touch is handled: the listener returns true, root's click listener runs once
        // and the dialog receives the event with action ACTION_OUTSIDE.
        assertTrue(listener.onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)))
        assertEquals(1, clicks)
        assertEquals(MotionEvent.ACTION_OUTSIDE, got!!.action)
    }
}
