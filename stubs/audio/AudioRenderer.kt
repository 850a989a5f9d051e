// Stand-ins for ExoPlayer's MediaCodecAudioRenderer, its EventDispatcher and the dispatcher's posted event.
package audio

import android.os.Handler

class AudioRenderer(@JvmField val events: EventDispatcher)

class EventDispatcher(@JvmField val handler: Handler?) {
    @JvmField val errors = ArrayList<Exception>()
}

class AudioEventTask(@JvmField val events: EventDispatcher, @JvmField val error: Exception, @JvmField val kind: Int) : Runnable {
    override fun run() {
        events.errors.add(error)
    }
}
