/*
 * Covers AuthTask, a Runnable whose last constructor argument selects its action. Kinds 0 to 3
 * forward a WebView login request or an HTTP auth request to the PigeonApi through their owner,
 * and each records one call that ends with an r_2 reply. Kinds 4 and -1 release an AudioTrack and
 * count down the shared o0 counter and n0 executor on c2.H_2, so the second test sets both of
 * those before running.
 */
package app.task

import B7.PigeonApi
import B7.j0_2
import B7.l0_2
import B7.r_2
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import java.util.concurrent.Executors
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthTaskTest {
    @Test fun kinds0To3ForwardLoginAndAuthRequests() {
        val view = WebView(RuntimeEnvironment.getApplication())
        val handler = HttpAuthHandler()
        val api = PigeonApi()
        val j = j0_2(api)
        val l = l0_2(api)
        AuthTask(j, view, "s3", "s4", "s5", 0).run()
        AuthTask(j, view, handler, "host", "realm", 1).run()
        AuthTask(l, view, "s3", "s4", "s5", 2).run()
        AuthTask(l, view, handler, "host", "realm", 3).run()
        // Each recorded call holds the method name, the owner, the arguments and finally a reply.
        // dropLast(1) strips the reply so the rest compares directly: "k" carries the three
        // strings, and "i" carries the handler, host and realm.
        assertEquals(listOf(listOf("k", j, view, "s3", "s4", "s5"), listOf("i", j, view, handler, "host", "realm"),
            listOf("k", l, view, "s3", "s4", "s5"), listOf("i", l, view, handler, "host", "realm")), api.calls.map { it.dropLast(1) })
        // The reply kind follows the owner, not the method: 2 for j0_2 and 3 for l0_2.
        assertEquals(listOf(2, 2, 3, 3), api.calls.map { (it.last() as r_2).kind })
    }

    @Test fun otherKindsReleaseTheTrackAndTheLastOneTheExecutor() {
        val track = AudioTrack.Builder().setBufferSizeInBytes(1024).build()
        val config = c2.I_2()
        var released: c2.I_2? = null
        val listener = A0.g_2 { released = it }
        val condition = W1.c_2()
        val executor = Executors.newSingleThreadExecutor()
        // With o0 starting at 2, kind 4 lowers it to 1 and leaves the executor running. Kind -1
        // then lowers it to 0, clears n0 and shuts the executor down.
        c2.H_2.o0 = 2
        c2.H_2.n0 = executor
        AuthTask(track, listener, Handler(Looper.getMainLooper()), config, condition, 4).run()
        assertEquals(1, c2.H_2.o0)
        assertFalse(executor.isShutdown)
        AuthTask(track, listener, Handler(Looper.getMainLooper()), config, condition, -1).run()
        assertEquals(0, c2.H_2.o0)
        assertNull(c2.H_2.n0)
        assertTrue(executor.isShutdown)
        assertTrue(condition.isOpen)
        // Idling the main looper runs whatever was posted to the Handler before released is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(config, released)
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.state)
    }
}
