/*
 * Covers JsResultCallback, which answers a JsPromptResult from an Outcome according to its kind.
 * Kind 0 confirms on true and cancels on false, and kind 1 confirms on any value. Other kinds
 * confirm with the string as the prompt's text, or cancel on null. A failed outcome leaves the
 * result untouched and records the error in S_2.errors.
 */
package app.task

import B7.PigeonApi
import B7.S_2
import B7.b0_2
import android.webkit.JsPromptResult
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JsResultCallbackTest {
    private val host = b0_2(PigeonApi())

    // "confirm" (with a prompt's text), "cancel" or "none"
    private fun answer(kind: Int, outcome: Any?): String {
        var confirmed = false
        // The receiver lambda marks a confirmation; cancellation is read back from the Robolectric
        // shadow.
        val result = JsPromptResult { confirmed = true }
        JsResultCallback(host, result, kind).invoke(Outcome(outcome))
        return when {
            confirmed -> "confirm" + (result.stringResult?.let { ":$it" } ?: "")
            shadowOf(result).wasCancelled() -> "cancel"
            else -> "none"
        }
    }

    @Test fun confirmKind0() {
        assertEquals(listOf("confirm", "cancel"), listOf(true, false).map { answer(0, it) })
        val error = IllegalStateException()
        assertEquals("none", answer(0, E7.j_2(error)))
        assertSame(error, S_2.errors.last())
    }

    @Test fun alertKind1ConfirmsAnyValue() {
        assertEquals("confirm", answer(1, "x"))
        assertEquals("none", answer(1, E7.j_2(Exception())))
    }

    @Test fun promptOtherKinds() {
        assertEquals("confirm:hi", answer(2, "hi"))
        assertEquals("cancel", answer(7, null))
        // A non-string value under a prompt kind fails the cast rather than being converted.
        assertThrows(ClassCastException::class.java) { answer(2, 5) }
        assertEquals("none", answer(2, E7.j_2(Exception())))
    }
}
