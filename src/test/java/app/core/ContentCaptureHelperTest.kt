/*
 * Drives ContentCaptureHelper against a RecordingSession, which logs every notify call it
 * receives, to check that ids, structures and events pass straight through. A view's autofill id
 * serves as the host, and virtual child 7 is derived from it. The recorded calls must then match
 * the order in which the helper was called.
 */
package app.core

import android.view.View
import android.view.contentcapture.RecordingSession
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentCaptureHelperTest {
    @Test fun forwardsToTheSession() {
        val session = RecordingSession()
        val view = View(RuntimeEnvironment.getApplication())
        val host = view.autofillId
        // The child id keeps the host's view id and carries 7 as its virtual child id.
        val child = ContentCaptureHelper.createAutofillId(session, host, 7)
        assertEquals(7L, child.virtualChildLongId)
        assertEquals(host.viewId, child.viewId)
        val node = ContentCaptureHelper.createViewStructure(session, view)
        assertEquals(host, node.autofillId)
        assertEquals(child, ContentCaptureHelper.createVirtualViewStructure(session, host, 7).autofillId)
        ContentCaptureHelper.notifyViewAppeared(session, node)
        ContentCaptureHelper.notifyViewTextChanged(session, child, "t")
        // Disappearance is reported with the host and the child list [7]. The session records it
        // as the single child id built above.
        ContentCaptureHelper.notifyViewsDisappeared(session, host, longArrayOf(7))
        assertEquals(listOf(listOf("appeared", node), listOf("text", child, "t"), listOf("disappeared", child)), session.calls)
    }
}
