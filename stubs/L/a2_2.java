// Stand-in for Material's Surface body lambda: keeps the arguments it was made with.
package L;

public class a2_2 {
    public final Object[] a;

    public a2_2(Object... a) { this.a = a; }
}
