// Stand-in for ExoPlayer DefaultAudioSink's AudioTrackConfig.
package c2;

public class I_2 {
}
