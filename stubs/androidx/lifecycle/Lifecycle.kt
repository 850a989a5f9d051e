// Stand-ins for AndroidX Lifecycle, its Event enum, LifecycleRegistry (records the events) and ProcessLifecycleOwner.
package androidx.lifecycle

abstract class Lifecycle {
    enum class Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }
}

class LifecycleRegistry {
    val events = ArrayList<Lifecycle.Event>()

    /**
     * Only records the event; the real LifecycleRegistry moves its state and notifies observers.
     */
    fun handleLifecycleEvent(event: Lifecycle.Event) {
        events.add(event)
    }
}

class ProcessLifecycleOwner {
    val registry = LifecycleRegistry()
    var resumedCounter = 0
    var startedCounter = 0
    var pauseSent = true
    var stopSent = true
}
