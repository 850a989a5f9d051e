// Stand-in for webview_flutter's WebChromeClient implementation; b is its Pigeon API (b.a the registrar).
package B7;

import android.webkit.WebChromeClient;

public class b0_2 extends WebChromeClient {
    public final PigeonApi b;

    public b0_2(PigeonApi api) {
        this.b = api;
    }
}
