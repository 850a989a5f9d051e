/*
 * Checks that LongMapper.instance maps LongValue(5) to LongValue(baseValue + 5) and throws
 * ClassCastException for a bare Long.
 */
package view.window

import graphics.LongValue
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LongMapperTest {
    @Test
    fun combinesWithTheBaseValue() {
        assertEquals(LongValue(WindowDefaults.baseValue + 5L), LongMapper.instance.invoke(LongValue(5L)))
        assertThrows(ClassCastException::class.java) { LongMapper.instance.invoke(5L) }
    }
}
