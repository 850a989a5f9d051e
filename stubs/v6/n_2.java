// Stand-in for Gson's JsonSyntaxException.
package v6;

public class n_2 extends RuntimeException {
    public n_2(Throwable cause) {
        super(cause);
    }
}
