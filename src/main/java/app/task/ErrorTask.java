/*
 * Forwards a web view and a URL to one of five methods on owner.b, chosen by kind: 0 calls o, 1
 * calls d, 2 calls c, 3 calls e, and any other value calls f. Every branch passes the owner itself
 * first and a new r_2 built with 2 last. The fields are set once in the constructor and only read
 * in run.
 */
package app.task;

import B7.j0_2;
import B7.r_2;

import android.webkit.WebView;

public final class ErrorTask implements Runnable {
    public final int kind;
    public final j0_2 owner;
    public final WebView view;
    public final String url;

    public ErrorTask(j0_2 owner, WebView webView, String url, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = webView;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    r_2 reply = new r_2(2);
                    j0_2 owner = this.owner;
                    owner.b.o(owner, this.view, this.url, reply);
                    return;
                }
            case 1:
                {
                    r_2 reply = new r_2(2);
                    j0_2 owner = this.owner;
                    owner.b.d(owner, this.view, this.url, reply);
                    return;
                }
            case 2:
                {
                    r_2 reply = new r_2(2);
                    j0_2 owner = this.owner;
                    owner.b.c(owner, this.view, this.url, reply);
                    return;
                }
            case 3:
                {
                    r_2 reply = new r_2(2);
                    j0_2 owner = this.owner;
                    owner.b.e(owner, this.view, this.url, reply);
                    return;
                }
            // Every kind outside 0 to 3, including negative values, ends here.
            default:
                {
                    r_2 reply = new r_2(2);
                    j0_2 owner = this.owner;
                    owner.b.f(owner, this.view, this.url, reply);
                    return;
                }
        }
    }
}
