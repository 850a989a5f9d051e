/*
 * Runs one of five deferred actions chosen by kind, reading five untyped slots whose meaning
 * depends on that kind. Kinds 0 and 1 cast target to j0_2 and call k or i on its field b. Kinds 2
 * and 3 cast target to l0_2 and call k or i on its field a. Each of these four passes the client
 * first and a freshly built r_2 last. Any other kind flushes and releases an AudioTrack, then
 * updates a reference count on c2.H_2 under the lock c2.H_2.m0.
 */
package app.task;

import B7.j0_2;
import B7.l0_2;
import B7.r_2;
import B7.x_2;

import android.media.AudioTrack;
import android.os.Handler;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AuthTask implements Runnable {
    public final Object context;
    public final Object extra;
    public final int kind;
    public final Object payload;
    public final Object target;
    public final Object callback;

    /**
     * Stores each argument in its slot as given. run casts the slots without checking, so a slot
     * whose type does not fit the kind throws ClassCastException when the task runs, not here.
     */
    public AuthTask(Object target, Object payload, Object context, Object callback, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.context = context;
        this.callback = callback;
        this.extra = extra;
    }

    /**
     * Places the handler in extra, the host in context and the realm in callback, which is the
     * order in which cases 1 and 3 read them back.
     */
    public AuthTask(WebViewClient webViewClient, WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm, int kind) {
        this.kind = kind;
        this.target = webViewClient;
        this.payload = webView;
        this.extra = httpAuthHandler;
        this.context = host;
        this.callback = realm;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // Kinds 0 and 2 pass context, callback and extra as three strings in that
                    // order. The j0_2 kinds build r_2 with 2 and the l0_2 kinds build it with 3.
                    r_2 reply = new r_2(2);
                    j0_2 client = (j0_2) this.target;
                    client.b.k(client, (WebView) this.payload, (String) this.context, (String) this.callback, (String) this.extra, reply);
                    return;
                }
            case 1:
                {
                    r_2 reply = new r_2(2);
                    j0_2 client = (j0_2) this.target;
                    // Kinds 1 and 3 pass the HttpAuthHandler from extra before the host and realm
                    // strings.
                    client.b.i(client, (WebView) this.payload, (HttpAuthHandler) this.extra, (String) this.context, (String) this.callback, reply);
                    return;
                }
            case 2:
                {
                    r_2 reply = new r_2(3);
                    l0_2 client = (l0_2) this.target;
                    client.a.k(client, (WebView) this.payload, (String) this.context, (String) this.callback, (String) this.extra, reply);
                    return;
                }
            case 3:
                {
                    r_2 reply = new r_2(3);
                    l0_2 client = (l0_2) this.target;
                    client.a.i(client, (WebView) this.payload, (HttpAuthHandler) this.extra, (String) this.context, (String) this.callback, reply);
                    return;
                }
            default:
                {
                    // Releases an audio track, then notifies the listener and the shared release executor.
                    AudioTrack audioTrack = (AudioTrack) this.target;
                    A0.g_2 listener = (A0.g_2) this.payload;
                    Handler handler = (Handler) this.context;
                    c2.I_2 config = (c2.I_2) this.callback;
                    W1.c_2 releasedCondition = (W1.c_2) this.extra;
                    // The finally block runs even when flush or release throws, so the listener
                    // post, the condition and the counter are still handled before the exception
                    // propagates.
                    try {
                        audioTrack.flush();
                        audioTrack.release();
                    } finally {
                        // A null listener skips the post, and so does a handler whose looper
                        // thread has died. The handler itself must not be null here, or getLooper
                        // throws.
                        if (listener != null && handler.getLooper().getThread().isAlive()) {
                            handler.post(new x_2(listener, 11, config));
                        }
                        releasedCondition.b();
                        // Each completed release decrements o0 under the lock. Example: with o0 at
                        // 2 it becomes 1 and n0 is kept; with o0 at 1 it reaches 0, so n0 is shut
                        // down and the field cleared.
                        synchronized (c2.H_2.m0) {
                            if (--c2.H_2.o0 == 0) {
                                c2.H_2.n0.shutdown();
                                c2.H_2.n0 = null;
                            }
                        }
                    }
                    return;
                }
        }
    }
}
