/*
 * Forwards a page-load event to one of two client types. Kind 0 casts the client to j0_2 and calls
 * a on its field b with a new r_2 built with 2. Any other kind casts to l0_2 and calls a on its
 * field a with a new r_2 built with 3. In both cases the view, URL and isReload pass through
 * unchanged.
 */
package app.task;

import B7.j0_2;
import B7.l0_2;
import B7.r_2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ResourceTask implements Runnable {
    public final WebViewClient client;
    public final int kind;
    public final boolean isReload;
    public final String url;
    public final WebView view;

    public ResourceTask(WebViewClient webViewClient, WebView webView, String url, boolean isReload, int kind) {
        this.kind = kind;
        this.client = webViewClient;
        this.view = webView;
        this.url = url;
        this.isReload = isReload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    r_2 reply = new r_2(2);
                    j0_2 client = (j0_2) this.client;
                    client.b.a(client, this.view, this.url, this.isReload, reply);
                    return;
                }
            default:
                {
                    // Every non-zero kind takes this path, so kind values other than 0 all require
                    // an l0_2 client.
                    r_2 reply = new r_2(3);
                    l0_2 client = (l0_2) this.client;
                    client.a.a(client, this.view, this.url, this.isReload, reply);
                    return;
                }
        }
    }
}
