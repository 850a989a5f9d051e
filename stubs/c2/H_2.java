// Stand-in for ExoPlayer DefaultAudioSink's shared release state: m0 = lock, o0 = pending releases, n0 = release executor.
package c2;

import java.util.concurrent.ExecutorService;

public class H_2 {
    public static Object m0 = new Object();
    public static int o0;
    public static ExecutorService n0;
}
