// ExoPlayer-like media types used by MultiBridge: audio attributes, format, MIME helpers, constants, track group.
package app.bridge

import android.media.AudioAttributes
import java.util.UUID

class AudioSettings(val contentType: Int)

object AudioApi29 {
    /**
     * Passes the policy to the framework setter, which exists from API level 29.
     */
    fun setAllowedCapturePolicy(builder: AudioAttributes.Builder, policy: Int) {
        builder.setAllowedCapturePolicy(policy)
    }
}

object AudioApi32 {
    /**
     * The framework setter exists from API level 32.
     */
    fun setSpatializationBehavior(builder: AudioAttributes.Builder, behavior: Int) {
        builder.setSpatializationBehavior(behavior)
    }
}

object Constants {
    val UUID_NIL = UUID(0L, 0L)
}

class Format(val sampleMimeType: String?)

object MimeTypes {
    /**
     * Compares the part before the first slash, so a value with no slash, such as "png", is not an
     * image.
     */
    fun isImage(mimeType: String) = mimeType.substringBefore('/', "") == "image"
}

class TrackGroup(val id: String)
