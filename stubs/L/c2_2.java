// Stand-in for Material's clickable Surface restart lambda: keeps the arguments it was made with.
package L;

public class c2_2 {
    public final Object[] a;

    public c2_2(Object... a) { this.a = a; }
}
