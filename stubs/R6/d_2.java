// Stand-in for json-smart's ParseException.
package R6;

public class d_2 extends Exception {
    public d_2(String message) { super(message); }
}
