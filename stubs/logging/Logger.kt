// Stand-in for ExoPlayer's Log: error lines go to android.util.Log.
package logging

import android.util.Log

object Logger {
    @JvmStatic fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
