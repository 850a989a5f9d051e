/*
 * Covers how PopupWebViewClient routes a popup's URL. It claims the load in both cases shown. When
 * the chrome client's WebViewClient declines the URL, it loads in the opener; an accepted URL
 * loads in neither view.
 */
package app.task

import android.webkit.WebView
import android.webkit.WebViewClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopupWebViewClientTest {
    @Test fun declinedUrlsLoadInTheOpener() {
        val context = RuntimeEnvironment.getApplication()
        val opener = WebView(context)
        val popup = WebView(context)
        var takes = false
        val chrome = PopupChromeClient()
        chrome.client = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String) = takes
        }
        val client = PopupWebViewClient(chrome, opener)
        // With takes false the client declines, so the URL goes to the opener.
        assertTrue(client.shouldOverrideUrlLoading(popup, "https://a"))
        assertEquals("https://a", shadowOf(opener).lastLoadedUrl)
        takes = true
        assertTrue(client.shouldOverrideUrlLoading(popup, "https://b"))
        assertEquals("https://a", shadowOf(opener).lastLoadedUrl)
        assertNull(shadowOf(popup).lastLoadedUrl)
    }
}
