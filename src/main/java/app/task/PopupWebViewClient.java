/*
 * Both overloads ask the owner's current client about each navigation, but pass the original view
 * rather than the popup. If that client does not take the navigation, the URL is loaded in the
 * original view. Both always return true, so the popup itself never loads a page.
 */
package app.task;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Client of a popup window; its navigations are loaded in the original web view. */
public final class PopupWebViewClient extends WebViewClient {
    public final PopupChromeClient owner;
    public final WebView webView;

    public PopupWebViewClient(PopupChromeClient popupChromeClient, WebView webView) {
        this.owner = popupChromeClient;
        this.webView = webView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        WebView originalView = this.webView;
        // owner.client is read on each call, so it must still be non-null when the popup
        // navigates, or this throws NullPointerException.
        if (!this.owner.client.shouldOverrideUrlLoading(originalView, webResourceRequest)) {
            // getUrl gives a Uri, and its string form is what loadUrl receives.
            originalView.loadUrl(webResourceRequest.getUrl().toString());
            return true;
        }
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        WebView originalView = this.webView;
        if (!this.owner.client.shouldOverrideUrlLoading(originalView, url)) {
            originalView.loadUrl(url);
            return true;
        }
        return true;
    }
}
