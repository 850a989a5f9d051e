/*
 * Checks that AutofillSession takes its AutofillManager from the view's context and marks the view
 * as important for autofill. It also checks that construction fails when the context has no such
 * service.
 */
package autofill

import android.content.ContextWrapper
import android.view.View
import android.view.autofill.AutofillManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import platform.GestureView

@RunWith(RobolectricTestRunner::class)
class AutofillSessionTest {
    @Test fun readsManagerAndMarksView() {
        val app = RuntimeEnvironment.getApplication()
        val view = GestureView(app)
        val session = AutofillSession(view, AutofillTree())
        assertSame(app.getSystemService(AutofillManager::class.java), session.autofillManager)
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_YES, view.importantForAutofill)
        // This context answers null for every system service name, so no autofill service can be
        // found.
        val bare = GestureView(object : ContextWrapper(app) {
            override fun getSystemService(name: String): Any? = null
        })
        val e = assertThrows(IllegalStateException::class.java) { AutofillSession(bare, AutofillTree()) }
        assertEquals("Autofill service could not be located.", e.message)
        // After the failed construction the view is still at AUTO, so a missing service leaves it
        // unmarked.
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_AUTO, bare.importantForAutofill)
    }
}
