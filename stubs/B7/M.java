// Stand-in for the Pigeon WebChromeClient message handlers (api, kind): keeps the arguments it was made with.
package B7;

public class M {
    public final Object[] a;

    public M(Object... a) { this.a = a; }
}
