/*
 * Builds a toggle Modifier inside a composition as a three-argument function of a modifier, a
 * composer and an int. It remembers an interaction source across recompositions, reads the current
 * indication, and passes checked, enabled, role and the callback to a toggleable builder. Kind 0
 * hands the callback over as a no-argument click action. Any other kind maps checked to On or Off
 * and wraps the callback in a ToggleAction that calls it with the inverted value. Each path closes
 * the composer groups it opens before returning, so those calls must stay paired.
 */
package app.ui.toggle

import foundation.InteractionSource
import foundation.Outlined
import indication.Indication
import indication.IndicationLocals
import interaction.InteractionSources

import kotlin.jvm.internal.Lambda

import layout.ModifierChains
import layout.ModifierMarker
import runtime.Composer
import runtime.ComposerImpl
import runtime.Sentinels
import semantics.Role
import state.ToggleState
import toggle.Toggleables
import tristate.TriStateToggleables
import ui.EmptyModifier
import ui.Modifier

// kind 0 builds a two-state toggle modifier, any other kind a tri-state one driven by a value-change callback
class ClickableModifier(
    val checked: Boolean,
    val enabled: Boolean,
    val role: Role,
    val callback: Function<*>,
    val kind: Int) :
        Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                val remembered = Outlined.startGroupsAndRemember(composerImpl, -2124609672, -492369756)
                // On first composition the remembered slot holds the EMPTY sentinel, so a new
                // source is created; later recompositions reuse the stored one.
                val source = if (remembered === Sentinels.EMPTY) InteractionSources.createRemembered(composerImpl) else remembered
                // This closes the group around the remembered value; the outer group closes just
                // before returning.
                composerImpl.endGroup(false)
                val interactionSource = source as InteractionSource
                val indication = composerImpl.consume(IndicationLocals.localIndication) as Indication
                val result = Toggleables.toggleable(
                    checked,
                    interactionSource,
                    indication,
                    enabled,
                    role,
                    callback as Function0<*>
                )
                composerImpl.endGroup(false)
                return result
            }
            else -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                composerImpl.startGroup(290332169)
                val empty = EmptyModifier.INSTANCE
                composerImpl.startGroup(-492369756)
                val remembered = composerImpl.rememberedValue()
                val source = if (remembered === Sentinels.EMPTY) InteractionSources.createRemembered(composerImpl) else remembered
                composerImpl.endGroup(false)
                val interactionSource = source as InteractionSource
                val indication = composerImpl.consume(IndicationLocals.localIndication) as Indication
                val onValueChange = callback as Function1<Any?, Any?>
                val marker = ModifierMarker.DEFAULT
                val value = checked
                // The tri-state builder takes a ToggleState, so checked becomes On or Off, and a
                // click calls onValueChange with the negated value.
                val state = if (value) ToggleState.On else ToggleState.Off
                val action = ToggleAction(0, onValueChange, value)
                val result = ModifierChains.combine(
                    empty,
                    marker,
                    TriStateToggleables.triStateToggleable(state, interactionSource, indication, enabled, role, action)
                )
                composerImpl.endGroup(false)
                return result
            }
        }
    }
}
