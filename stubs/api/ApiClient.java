// Stand-in for Play services' Api.Client: keeps the reason it was disconnected with.
package api;

public class ApiClient {
    public String disconnectReason;

    public void disconnect(String reason) {
        disconnectReason = reason;
    }
}
