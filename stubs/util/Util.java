// Stand-in for ExoPlayer Util: the API level, settable by tests.
package util;

public final class Util {
    public static int SDK_INT = android.os.Build.VERSION.SDK_INT;
}
