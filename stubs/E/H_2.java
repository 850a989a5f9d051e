// Stand-in for Compose's merged lambdas (kind 5 Button content, kind 11 Dialog restart): keeps the arguments it was made with.
package E;

public class H_2 {
    public final Object[] a;

    public H_2(Object... a) { this.a = a; }
}
