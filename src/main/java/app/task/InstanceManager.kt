package app.task

import android.os.Handler
import java.lang.ref.ReferenceQueue

/**
 * Pigeon instance manager of webview_flutter_android: weak and strong instances by identifier,
 * swept for collected instances every clearInterval by releaseTask.
 */
class InstanceManager(val finalizationListener: FinalizationListener, val handler: Handler, val clearInterval: Long) {
    var isStopped = false
    /**
     * A single queue is shared by all weak references this manager creates.
     */
    val referenceQueue = ReferenceQueue<Any>()
    val weakReferencesToIdentifiers = HashMap<Any, Long>()
    val weakInstances = HashMap<Long, Any>()
    val strongInstances = HashMap<Long, Any>()
    /**
     * Declared last, so every map and the queue are already set when this is passed to
     * DispatchRunnable.
     */
    val releaseTask = DispatchRunnable(this, 0)

    /** Tells the host side, through api, which instances were collected. */
    class FinalizationListener(val api: Any?)
}
