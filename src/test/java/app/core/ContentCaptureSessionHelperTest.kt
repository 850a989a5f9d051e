/*
 * Checks that ContentCaptureSessionHelper.getCaptureSession returns null for a view that was never
 * attached to a window.
 */
package app.core

import android.view.View
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentCaptureSessionHelperTest {
    @Test fun aDetachedViewHasNoSession() = assertNull(ContentCaptureSessionHelper.getCaptureSession(View(RuntimeEnvironment.getApplication())))
}
