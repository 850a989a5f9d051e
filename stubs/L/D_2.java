// Stand-in for Material's Surface restart lambda: keeps the arguments it was made with.
package L;

public class D_2 {
    public final Object[] a;

    public D_2(Object... a) { this.a = a; }
}
