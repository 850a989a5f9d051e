/*
 * Tests ClickableModifier. When invoked with a modifier and a composer, it reads the indication
 * from the composer locals, remembers an interaction source and returns a toggleable description.
 * Kind 0 returns a two-state toggle built from the stored value and action. Any other kind wraps
 * the modifier with ModifierMarker.DEFAULT and a tri-state toggle, whose action calls back with
 * the stored value negated.
 */
package app.ui.toggle

import indication.Indication
import indication.IndicationLocals
import layout.ModifierMarker
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.ComposerImpl
import semantics.Role
import state.ToggleState.Off
import ui.EmptyModifier.Companion.INSTANCE as Empty

@RunWith(RobolectricTestRunner::class)
class ClickableModifierTest {
    private val role = Role()
    private val ind = object : Indication {}
    private val c = ComposerImpl().apply { locals[IndicationLocals.localIndication] = ind }

    @Test
    fun kind0RemembersSourceAndBuildsToggleable() {
        val onClick = ToggleAction(0, { _: Any? -> null }, true)
        val m = ClickableModifier(true, false, role, onClick, 0)
        val first = m.invoke(Empty, c, 0)
        assertEquals(listOf(true, c.remembered, ind, false, role, onClick), first)
        // A second invoke on the same composer gives an equal result and starts the same two
        // groups again. Every group is closed again afterwards.
        assertEquals(first, m.invoke(Empty, c, 0))
        assertEquals(listOf(-2124609672, -492369756, -2124609672, -492369756), c.started)
        assertEquals(0, c.openGroups)
    }

    @Test
    fun otherKindBuildsTriStateToggleWithInvertingAction() {
        val got = ArrayList<Any?>()
        val cb = object : (Any?) -> Any? { override fun invoke(p: Any?) = got.add(p) }
        val r = ClickableModifier(false, true, role, cb, 1).invoke(Empty, c, 0) as List<*>
        val toggle = r[2] as List<*>
        assertEquals(listOf(Empty, ModifierMarker.DEFAULT, toggle), r)
        // The tri-state toggle starts Off and carries the remembered source, the indication, the
        // enabled flag and the role before its action.
        assertEquals(listOf(Off, c.remembered, ind, true, role), toggle.take(5))
        (toggle[5] as ToggleAction).invoke()
        assertEquals(listOf(true), got)
        assertEquals(listOf(290332169, -492369756), c.started)
        assertEquals(0, c.openGroups)
    }
}
