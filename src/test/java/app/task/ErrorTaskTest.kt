/*
 * Covers ErrorTask, which calls one api method per kind on its j0_2 owner with the WebView and URL
 * and replies with an r_2 of kind 2.
 */
package app.task

import B7.PigeonApi
import B7.j0_2
import B7.r_2
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ErrorTaskTest {
    @Test fun eachKindCallsItsMethod() {
        val view = WebView(RuntimeEnvironment.getApplication())
        // Kinds 0, 1, 2, 3 and 9 map to methods o, d, c, e and f. A fresh api per kind lets
        // single() prove exactly one call was made.
        for ((kind, method) in listOf(0 to "o", 1 to "d", 2 to "c", 3 to "e", 9 to "f")) {
            val api = PigeonApi()
            val owner = j0_2(api)
            ErrorTask(owner, view, "https://t", kind).run()
            val call = api.calls.single()
            assertEquals(listOf(method, owner, view, "https://t"), call.dropLast(1))
            assertEquals(2, (call.last() as r_2).kind)
        }
    }
}
