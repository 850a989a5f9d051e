/*
 * Forwards a load error to one of two client types. Kind 0 casts to j0_2 and calls h on its field
 * b with a new r_2 built with 2. Any other kind casts to l0_2 and calls h on its field a with a
 * new r_2 built with 3. Both pass the view, error code, description and URL in that order.
 */
package app.task;

import B7.j0_2;
import B7.l0_2;
import B7.r_2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebCallbackTask implements Runnable {
    public final WebViewClient client;
    public final int kind;
    public final String description;
    public final String url;
    public final int errorCode;
    public final WebView view;

    public WebCallbackTask(WebViewClient webViewClient, WebView webView, int errorCode, String description, String url, int kind) {
        this.kind = kind;
        this.client = webViewClient;
        this.view = webView;
        this.errorCode = errorCode;
        this.description = description;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    r_2 reply = new r_2(2);
                    j0_2 client = (j0_2) this.client;
                    client.b.h(client, this.view, this.errorCode, this.description, this.url, reply);
                    return;
                }
            default:
                {
                    // Any kind other than 0 lands here, and a client that is not an l0_2 throws
                    // ClassCastException.
                    r_2 reply = new r_2(3);
                    l0_2 client = (l0_2) this.client;
                    client.a.h(client, this.view, this.errorCode, this.description, this.url, reply);
                    return;
                }
        }
    }
}
