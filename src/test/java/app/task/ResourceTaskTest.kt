/*
 * Covers ResourceTask, which sends method "a" with the URL and flag and replies with kind 2 for a
 * j0_2 owner and 3 for l0_2. Pairing an l0_2 owner with kind 0 fails a cast, so the kind must
 * match the owner's type.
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
class ResourceTaskTest {
    @Test fun forwardsVisitedHistoryWithTheReplyOfItsClient() {
        val view = WebView(RuntimeEnvironment.getApplication())
        val api = PigeonApi()
        val j = j0_2(api)
        val l = l0_2(api)
        ResourceTask(j, view, "https://a", true, 0).run()
        ResourceTask(l, view, "https://b", false, 4).run()
        assertEquals(listOf(listOf("a", j, view, "https://a", true), listOf("a", l, view, "https://b", false)), api.calls.map { it.dropLast(1) })
        assertEquals(listOf(2, 3), api.calls.map { (it.last() as r_2).kind })
        assertThrows(ClassCastException::class.java) { ResourceTask(l, view, "x", true, 0).run() }
    }
}
