// Stand-in for webview_flutter's WebViewClientCompat-based client; a is its Pigeon API.
package B7;

import android.webkit.WebViewClient;

public class l0_2 extends WebViewClient {
    public final PigeonApi a;

    public l0_2(PigeonApi api) {
        this.a = api;
    }
}
