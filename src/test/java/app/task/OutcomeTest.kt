/*
 * Covers Outcome: a plain value makes failed false and exposes the value, while an E7.j_2 wrapper
 * makes failed true, successValue null and error the wrapped exception.
 */
package app.task

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OutcomeTest {
    @Test fun successAndFailure() {
        val ok = Outcome("x")
        assertEquals(listOf(false, "x", "x", null), listOf(ok.failed, ok.successValue, ok.value, ok.error))
        val error = RuntimeException()
        val failed = Outcome(E7.j_2(error))
        assertEquals(listOf(true, null, error), listOf(failed.failed, failed.successValue, failed.error))
    }
}
