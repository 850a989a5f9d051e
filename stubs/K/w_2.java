// Stand-in for Compose's dialog layout restart lambda: keeps the arguments it was made with.
package K;

public class w_2 {
    public final Object[] a;

    public w_2(Object... a) { this.a = a; }
}
