// Stand-in for the default Pigeon message codec.
package B7;

public class b_2 implements q7.n_2 {
    public final int a;

    public b_2(int a) { this.a = a; }
}
