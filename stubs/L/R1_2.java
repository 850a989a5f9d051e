// Stand-in for Material's Shapes; a is the small shape.
package L;

public class R1_2 {
    public final h0.M a;

    public R1_2(h0.M a) { this.a = a; }
}
