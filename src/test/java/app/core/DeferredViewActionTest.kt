/*
 * Checks how DeferredViewAction.run dispatches on its integer mode. Modes 0 and 1 bring up the
 * soft keyboard, mode 2 hands the view to the Stripe extension, and mode 3 hands it to the
 * InformationZoneView action. The last two are observed through static call lists, which each test
 * clears first because they outlive a single test.
 */
package app.core

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.reactnativestripesdk.utils.ExtensionsKt
import com.stripe.android.stripe3ds2.views.InformationZoneView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeferredViewActionTest {
    private val context = RuntimeEnvironment.getApplication()
    private val view = View(context)

    @Test fun modes0And1ShowTheKeyboard() {
        val imm = context.getSystemService(InputMethodManager::class.java)!!
        for (mode in 0..1) {
            // The keyboard is hidden before each mode, so a visible keyboard afterwards can only
            // come from that mode's run.
            imm.hideSoftInputFromWindow(null, 0)
            assertFalse(shadowOf(imm).isSoftInputVisible)
            DeferredViewAction(view, mode).run()
            assertTrue(shadowOf(imm).isSoftInputVisible)
        }
    }

    @Test fun mode2RunsTheStripeExtension() {
        ExtensionsKt.calls.clear()
        DeferredViewAction(view, 2).run()
        assertEquals(listOf(view), ExtensionsKt.calls)
    }

    @Test fun otherModesRunTheInformationZoneAction() {
        InformationZoneView.calls.clear()
        DeferredViewAction(view, 3).run()
        assertEquals(listOf(view), InformationZoneView.calls)
    }
}
