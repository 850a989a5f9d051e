// Stand-in for Material's clickable Surface body lambda: keeps the arguments it was made with.
package L;

public class b2_2 {
    public final Object[] a;

    public b2_2(Object... a) { this.a = a; }
}
