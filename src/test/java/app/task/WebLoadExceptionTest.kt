/*
 * Checks that WebLoadException uses its second argument as the message, shows it in toString and
 * has no cause.
 */
package app.task

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebLoadExceptionTest {
    @Test fun carriesItsMessage() {
        val e = WebLoadException("c", "m", "u")
        assertEquals("m", e.message)
        assertEquals("app.task.WebLoadException: m", e.toString())
        assertNull(e.cause)
    }
}
