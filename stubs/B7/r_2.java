// Stand-in for webview_flutter's reply lambda of a Pigeon call, keyed by kind.
package B7;

public final class r_2 {
    public final int kind;

    public r_2(int kind) {
        this.kind = kind;
    }
}
