/*
 * Covers WebCallbackTask, which sends method "h" with the error code widened from Int to Long plus
 * the description and URL. Kind 0 is used with a j0_2 owner and replies with kind 2; kind 1 is
 * used with l0_2 and replies with kind 3.
 */
package app.task

import B7.PigeonApi
import B7.j0_2
import B7.l0_2
import B7.r_2
import android.webkit.WebView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebCallbackTaskTest {
    @Test fun forwardsTheErrorWithTheCodeWidened() {
        val view = WebView(RuntimeEnvironment.getApplication())
        val api = PigeonApi()
        val j = j0_2(api)
        val l = l0_2(api)
        WebCallbackTask(j, view, -2, "realm", "https://u", 0).run()
        WebCallbackTask(l, view, 404, "r", "u", 1).run()
        assertEquals(listOf(listOf("h", j, view, -2L, "realm", "https://u"), listOf("h", l, view, 404L, "r", "u")), api.calls.map { it.dropLast(1) })
        assertEquals(listOf(2, 3), api.calls.map { (it.last() as r_2).kind })
    }
}
