/*
 * Gets the view context's AutofillManager, throwing IllegalStateException if none is found, then
 * passes the view to a helper in init.
 */
package autofill

import android.view.autofill.AutofillManager

import platform.GestureView

class AutofillSession(
    val view: GestureView,
    val autofillTree: AutofillTree
) : AutofillController {
    val autofillManager = view.context.getSystemService(AutofillManager::class.java)
        ?: error("Autofill service could not be located.")

    init {
        com.dexterous.flutterlocalnotifications.b_2.x(view)
    }
}
