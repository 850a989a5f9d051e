// Stand-in for webview_flutter's WebViewClient implementation; b is its Pigeon API.
package B7;

import android.webkit.WebViewClient;

public class j0_2 extends WebViewClient {
    public final PigeonApi b;

    public j0_2(PigeonApi api) {
        this.b = api;
    }
}
