/*
 * Robolectric tests of AccessibilityAudioHelper. One checks which accessibility timeout
 * getRecommendedTimeout returns, the other that setCapturePolicy reaches the built
 * AudioAttributes.
 */
package app.core

import android.media.AudioAttributes
import android.view.accessibility.AccessibilityManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccessibilityAudioHelperTest {
    @Test fun timeoutForIconsAndTextIgnoresTheControlsTimeout() {
        val am = RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager::class.java)
        shadowOf(am).setInteractiveUiTimeout(9000)
        shadowOf(am).setNonInteractiveUiTimeout(7000)
        // With a 5000 default, the answer is the 7000 non-interactive setting rather than the
        // larger 9000 interactive one, so only the icons-and-text timeout counts.
        assertEquals(7000, AccessibilityAudioHelper.getRecommendedTimeout(am, 5000))
    }

    @Test fun setsTheCapturePolicy() {
        val builder = AudioAttributes.Builder()
        AccessibilityAudioHelper.setCapturePolicy(builder, AudioAttributes.ALLOW_CAPTURE_BY_NONE)
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_NONE, builder.build().allowedCapturePolicy)
    }
}
