/*
 * Checks under Robolectric that AutofillIdHelper.getViewAutofillId returns the same autofill id
 * that a newly created View reports for itself.
 */
package app.core

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AutofillIdHelperTest {
    @Test fun returnsTheViewsId() {
        val view = View(RuntimeEnvironment.getApplication())
        assertEquals(view.autofillId, AutofillIdHelper.getViewAutofillId(view))
    }
}
