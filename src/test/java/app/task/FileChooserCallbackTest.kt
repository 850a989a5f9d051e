/*
 * Covers FileChooserCallback, which turns an Outcome into the chooser's answer. On success with
 * the flag set, it parses each string to a Uri and passes the array to the ValueCallback. With the
 * flag clear it passes nothing. On failure it records the error in S_2.errors, and a null value
 * throws.
 */
package app.task

import B7.PigeonApi
import B7.S_2
import B7.b0_2
import android.net.Uri
import android.webkit.ValueCallback
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileChooserCallbackTest {
    @Test fun answersTheChooserFromTheOutcome() {
        val got = mutableListOf<Array<Uri>>()
        val callback = ValueCallback<Array<Uri>> { got.add(it) }
        val host = b0_2(PigeonApi())
        // invoke returns null. The later call with the flag false must not reach the callback,
        // which the size check of 1 confirms.
        assertNull(FileChooserCallback(host, true, callback).invoke(Outcome(listOf("a", "content://b"))))
        assertEquals(listOf(Uri.parse("a"), Uri.parse("content://b")), got.single().toList())
        FileChooserCallback(host, false, callback).invoke(Outcome(listOf("c")))
        val error = RuntimeException("no")
        FileChooserCallback(host, true, callback).invoke(Outcome(E7.j_2(error)))
        assertEquals(1, got.size)
        assertSame(error, S_2.errors.last())
        assertThrows(NullPointerException::class.java) { FileChooserCallback(host, true, callback).invoke(Outcome(null)) }
    }
}
