// Stand-in for Compose's dialog content wrapper lambda (state, kind): keeps the arguments it was made with.
package L;

public class x_2 {
    public final Object[] a;

    public x_2(Object... a) { this.a = a; }
}
