// Stand-in for remember { MutableInteractionSource() }.
package x;

/**
 * Unlike remember, builds a new source on every call, never reusing one.
 */
public class c_2 {
    public static Object e(R.x_2 composer) {
        B.n_2 source = new B.n_2();
        composer.k0(source);
        return source;
    }
}
