// Stand-in for Compose's Modifier.toggleable: the modifier as the list of its arguments.
package toggle

import foundation.InteractionSource
import indication.Indication
import semantics.Role

object Toggleables {
    fun toggleable(value: Boolean, interactionSource: InteractionSource, indication: Indication, enabled: Boolean,
                   role: Role, onClick: Function0<*>): Any? =
        listOf(value, interactionSource, indication, enabled, role, onClick)
}
