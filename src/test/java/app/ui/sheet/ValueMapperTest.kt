/*
 * Checks three ValueMapper constants. ENTRY_ID returns a back-stack entry's id and fails on any
 * other type. FADE_IN and FADE_OUT ignore their argument and return a fade built on the same
 * tween.
 */
package app.ui.sheet

import navigation.BackStackEntry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValueMapperTest {
    private val tween = listOf(700, 0, null, 6)

    @Test
    fun shiftLeftGivesEntryId() {
        assertEquals("e1", ValueMapper.ENTRY_ID.invoke(BackStackEntry("e1")))
        // ENTRY_ID casts its argument to a back-stack entry, so a plain string fails the cast.
        assertThrows(ClassCastException::class.java) { ValueMapper.ENTRY_ID.invoke("e1") }
    }

    @Test
    fun shiftMidGivesFadeInOfTween() {
        assertEquals(listOf("fadeIn", tween, 2), ValueMapper.FADE_IN.invoke(null))
    }

    @Test
    fun shiftRightGivesFadeOutOfTween() {
        assertEquals(listOf("fadeOut", tween, 2), ValueMapper.FADE_OUT.invoke("ignored"))
    }
}
