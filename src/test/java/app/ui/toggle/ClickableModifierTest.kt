package app.ui.toggle

import core.FunctionType
import indication.Indication
import indication.IndicationLocals
import layout.ModifierMarker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.ComposerImpl
import semantics.Role
import state.ToggleState
import ui.EmptyModifier

@RunWith(RobolectricTestRunner::class)
class ClickableModifierTest {
    private val role = Role()
    private val indication = object : Indication {}
    private val composer = ComposerImpl().apply { locals[IndicationLocals.localIndication] = indication }

    @Test
    fun kind0RemembersSourceAndBuildsToggleable() {
        val onClick = ToggleAction(0, { _: Any? -> null }, true)
        val modifier = ClickableModifier(true, false, role, onClick, 0)
        val first = modifier.invoke(EmptyModifier.INSTANCE, composer, 0) as List<*>
        val source = composer.remembered
        assertEquals(listOf(true, source, indication, false, role, onClick), first)
        assertSame(source, (modifier.invoke(EmptyModifier.INSTANCE, composer, 0) as List<*>)[1])
        assertEquals(listOf(-2124609672, -492369756, -2124609672, -492369756), composer.started)
        assertEquals(0, composer.openGroups)
    }

    @Test
    fun otherKindBuildsTriStateToggleWhoseActionInverts() {
        val got = ArrayList<Any?>()
        val callback = object : FunctionType, (Any?) -> Any? {
            override fun invoke(p: Any?): Any? = got.add(p)
        }
        val result = ClickableModifier(false, true, role, callback, 1).invoke(EmptyModifier.INSTANCE, composer, 0) as List<*>
        assertEquals(listOf(EmptyModifier.INSTANCE, ModifierMarker.DEFAULT), result.take(2))
        val toggle = result[2] as List<*>
        assertEquals(listOf(ToggleState.Off, composer.remembered, indication, true, role), toggle.take(5))
        (toggle[5] as ToggleAction).invoke()
        assertEquals(listOf(true), got)
        assertEquals(listOf(290332169, -492369756), composer.started)
        assertEquals(0, composer.openGroups)
    }
}
