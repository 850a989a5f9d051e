// Stand-in for ExoPlayer's AudioSink.Listener.
package A0;

public interface g_2 {
    void onAudioTrackReleased(c2.I_2 config);
}
