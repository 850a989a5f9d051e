// Stand-in for webview_flutter's Pigeon proxy APIs (the type of j0_2.b, l0_2.a and b0_2.b): records each callback with its arguments and reply.
package B7;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PigeonApi {
    public final S_2 a = new S_2();
    public final List<List<Object>> calls = new ArrayList<>();

    /**
     * These methods only record the call and never invoke reply, whereas a generated Pigeon API
     * sends each call over a message channel to Dart and then completes the reply.
     */
    private void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    public void a(WebViewClient client, WebView view, String url, boolean isReload, r_2 reply) {
        record("a", client, view, url, isReload, reply);
    }

    public void h(WebViewClient client, WebView view, long code, String description, String url, r_2 reply) {
        record("h", client, view, code, description, url, reply);
    }

    public void o(WebViewClient client, WebView view, String url, r_2 reply) {
        record("o", client, view, url, reply);
    }

    public void d(WebViewClient client, WebView view, String url, r_2 reply) {
        record("d", client, view, url, reply);
    }

    public void c(WebViewClient client, WebView view, String url, r_2 reply) {
        record("c", client, view, url, reply);
    }

    public void e(WebViewClient client, WebView view, String url, r_2 reply) {
        record("e", client, view, url, reply);
    }

    public void f(WebViewClient client, WebView view, String url, r_2 reply) {
        record("f", client, view, url, reply);
    }

    public void k(WebViewClient client, WebView view, String realm, String account, String args, r_2 reply) {
        record("k", client, view, realm, account, args, reply);
    }

    public void i(WebViewClient client, WebView view, HttpAuthHandler handler, String host, String realm, r_2 reply) {
        record("i", client, view, handler, host, realm, reply);
    }
}
