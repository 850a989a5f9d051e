// Stand-in for a merged helper: MediaCodec adapter, logger and singleton.
package core;

import android.media.MediaCodec;
import android.util.Log;
import codec.CodecAdapter;

public class Toolbox implements CodecAdapter {
    private static Toolbox instance;
    public final MediaCodec codec;

    public Toolbox(MediaCodec codec) {
        this.codec = codec;
    }

    public static synchronized Toolbox getInstance() {
        if (instance == null) instance = new Toolbox(null);
        return instance;
    }

    public static void log(String format, Object[] args) {
        Log.d("Toolbox", String.format(format, args));
    }
}
