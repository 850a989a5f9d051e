// Stand-in for a suspended continuation resumed with Unit: hands on to a Kotlin Continuation.
package coroutines

import kotlin.coroutines.Continuation

class ResumableTask(private val continuation: Continuation<Unit>) {
    fun resumeWith(result: Result<Unit>) = continuation.resumeWith(result)
}
