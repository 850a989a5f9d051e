// Stand-in for Compose's materializerOf(modifier).
package q8;

public class b_2 {
    public final c0.m_2 a;

    b_2(c0.m_2 a) { this.a = a; }

    /**
     * Only wraps the modifier, while Compose returns a composable lambda that materializes it into
     * the node.
     */
    public static Object P(c0.m_2 modifier) { return new b_2(modifier); }
}
