// Stand-in for Compose's Modifier.triStateToggleable: the modifier as the list of its arguments.
package tristate

import foundation.InteractionSource
import indication.Indication
import semantics.Role
import state.ToggleState

object TriStateToggleables {
    fun triStateToggleable(state: ToggleState, interactionSource: InteractionSource, indication: Indication,
                           enabled: Boolean, role: Role, onClick: Function0<*>): Any =
        listOf(state, interactionSource, indication, enabled, role, onClick)
}
