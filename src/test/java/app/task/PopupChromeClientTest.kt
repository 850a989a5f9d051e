/*
 * Covers PopupChromeClient.onCreateWindow, which refuses a popup while no client is set. Once a
 * client is set, it puts a new WebView into the message's WebViewTransport and sends the message.
 * The popup's client is a PopupWebViewClient tied to the opener and to the chrome client.
 */
package app.task

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.WebView
import android.webkit.WebViewClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopupChromeClientTest {
    @Test fun createsAPopupOnlyWithAClient() {
        val opener = WebView(RuntimeEnvironment.getApplication())
        val chrome = PopupChromeClient()
        val transport = opener.WebViewTransport()
        var sent = 0
        val message = Message.obtain(Handler(Looper.getMainLooper()) { sent++; true }, 1, transport)
        assertFalse(chrome.onCreateWindow(opener, false, true, message))
        chrome.client = WebViewClient()
        assertTrue(chrome.onCreateWindow(opener, false, true, message))
        // The message is delivered through the main looper, so the looper is idled before counting
        // sends.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sent)
        val popupClient = shadowOf(transport.webView).webViewClient as PopupWebViewClient
        assertSame(opener, popupClient.webView)
        assertSame(chrome, popupClient.owner)
    }
}
