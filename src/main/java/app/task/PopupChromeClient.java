/*
 * Opens popup windows without letting them navigate on their own. On a window request it creates a
 * WebView in the opener's context and attaches a PopupWebViewClient tied to the opener. It then
 * hands that view back through the message's WebViewTransport and sends the message.
 */
package app.task;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PopupChromeClient extends WebChromeClient {
    public WebViewClient client;

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        boolean handled = false;
        // When client is null, false is returned and no window is created. Otherwise message.obj
        // must be a WebView.WebViewTransport, or the cast fails.
        if (this.client != null) {
            WebView popupView = new WebView(webView.getContext());
            popupView.setWebViewClient(new PopupWebViewClient(this, webView));
            ((WebView.WebViewTransport) message.obj).setWebView(popupView);
            message.sendToTarget();
            handled = true;
        }
        return handled;
    }
}
