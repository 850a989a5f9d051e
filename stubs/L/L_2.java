// Stand-in for Material's Button restart lambda: keeps the arguments it was made with.
package L;

public class L_2 {
    public final Object[] a;

    public L_2(Object... a) { this.a = a; }
}
