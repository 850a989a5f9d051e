// Stand-in for ExoPlayer's DefaultAnalyticsCollector and its ListenerSet: records the events sent.
package analytics

import android.os.SystemClock

class AnalyticsCollector {
    val sent = ArrayList<Triple<Long, Int, Any>>()
    val listeners = ListenerSet()

    fun eventTime() = SystemClock.elapsedRealtime()

    fun sendEvent(eventTime: Long, eventFlag: Int, event: Any) {
        sent.add(Triple(eventTime, eventFlag, event))
    }
}

class ListenerSet {
    var released = false

    fun release() {
        released = true
    }
}
