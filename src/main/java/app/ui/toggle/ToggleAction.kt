/*
 * Wraps a toggle callback as a no-argument function: kinds 0 and 1 pass the negation of checked to
 * a one-argument function, and any other kind calls setEnabled(checked) on a DisplayHandle.
 */
package app.ui.toggle

import handle.DisplayHandle

import kotlin.jvm.internal.Lambda

class ToggleAction(val kind: Int,

                   val target: Any?,

                   val checked: Boolean

) : Lambda<Any?>(0), Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as Function1<Any?, Any?>).invoke(!checked)
                return Unit
            }
            1 -> {
                (target as Function1<Any?, Any?>).invoke(!checked)
                return Unit
            }
            else -> {
                (target as DisplayHandle).setEnabled(checked)
                return Unit
            }
        }
    }
}
