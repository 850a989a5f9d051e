// Stand-in for Flutter's BasicMessageChannel: S (setMessageHandler) registers the channel with its messenger.
package r6;

public class v_2 {
    public final q7.f_2 a;
    public final String b;
    public final q7.n_2 c;
    public Object d;

    public v_2(q7.f_2 messenger, String name, q7.n_2 codec, Object taskQueue) {
        a = messenger;
        b = name;
        c = codec;
    }

    public void S(Object handler) {
        d = handler;
        // Registers even for a null handler, where Flutter clears the channel's handler.
        a.setMessageHandler(b, this);
    }
}
