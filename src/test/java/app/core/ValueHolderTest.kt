/*
 * Checks that ValueHolder.get reads the field at call time, so assigning value after construction
 * changes what get returns.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValueHolderTest {
    @Test fun getReturnsTheCurrentValue() {
        val holder = ValueHolder("v")
        assertEquals("v", holder.get())
        holder.value = "w"
        assertEquals("w", holder.get())
    }
}
