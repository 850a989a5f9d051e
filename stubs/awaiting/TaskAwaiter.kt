// Stand-in for Play services' Tasks.await: blocks on the future for its result.
package awaiting

import java.util.concurrent.Future

object TaskAwaiter {
    /**
     * No main-thread check here, unlike Tasks.await, which throws when called on the main thread.
     */
    fun await(task: Future<*>): Any? = task.get()
}
