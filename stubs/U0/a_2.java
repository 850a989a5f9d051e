// Stand-in for Compose's dialog DisposableEffect (dialog, kind): keeps the arguments it was made with.
package U0;

public class a_2 {
    public final Object[] a;

    public a_2(Object... a) { this.a = a; }
}
