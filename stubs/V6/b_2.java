// Stand-in for nimbus's Base64URL value.
package V6;

public class b_2 {
    public final String a;

    public b_2(String a) { this.a = a; }
}
