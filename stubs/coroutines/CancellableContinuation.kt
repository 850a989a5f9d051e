// Stand-in for kotlinx CancellableContinuation.
package coroutines

import kotlin.coroutines.Continuation

interface CancellableContinuation<in T> : Continuation<T> {
    fun cancel(cause: Throwable?): Boolean
}
