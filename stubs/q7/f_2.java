// Stand-in for Flutter's BinaryMessenger: takes the channels that set a handler.
package q7;

public interface f_2 {
    void setMessageHandler(String channel, r6.v_2 handler);
}
