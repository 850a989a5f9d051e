// Stand-in for a Play services connection-result forwarder; its listener keeps each result delivered.
package connection;

import java.util.ArrayList;
import java.util.List;
import result.ConnectionStatus;

public class ClientHub {
    public static class Listener {
        public final List<ConnectionStatus> delivered = new ArrayList<>();

        public void deliver(ConnectionStatus status) {
            delivered.add(status);
        }
    }

    public final Listener listener = new Listener();
}
