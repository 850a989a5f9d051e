// Stand-in for a merged ExoPlayer lambda: kind 11 tells the audio-sink listener that an AudioTrack was released.
package B7;

public final class x_2 implements Runnable {
    private final A0.g_2 listener;
    private final int kind;
    private final c2.I_2 config;

    public x_2(A0.g_2 listener, int kind, c2.I_2 config) {
        this.listener = listener;
        this.kind = kind;
        this.config = config;
    }

    @Override
    public void run() {
        if (kind == 11) {
            listener.onAudioTrackReleased(config);
        }
    }
}
