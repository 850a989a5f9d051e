// Stand-in for Play services' ConnectionResult (4 = SIGN_IN_REQUIRED).
package result;

public class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
