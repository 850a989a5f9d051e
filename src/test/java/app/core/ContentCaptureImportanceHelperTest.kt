/*
 * Sets a fresh view's content capture importance through ContentCaptureImportanceHelper and reads
 * it back from importantForContentCapture, expecting the NO value unchanged.
 */
package app.core

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentCaptureImportanceHelperTest {
    @Test fun setsTheImportance() {
        val view = View(RuntimeEnvironment.getApplication())
        ContentCaptureImportanceHelper.setContentCaptureImportance(view, View.IMPORTANT_FOR_CONTENT_CAPTURE_NO)
        assertEquals(View.IMPORTANT_FOR_CONTENT_CAPTURE_NO, view.importantForContentCapture)
    }
}
