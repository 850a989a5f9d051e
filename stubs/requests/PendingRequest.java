// Stand-in for a deferred request: counts its starts.
package requests;

public class PendingRequest {
    public int starts;

    public void start() {
        starts++;
    }
}
