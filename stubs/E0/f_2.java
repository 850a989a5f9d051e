// Stand-in for Compose's AnnotatedString; n is its text.
package E0;

public class f_2 {
    public final String n;

    public f_2(String n) { this.n = n; }
}
