// Stand-in for Play services' TaskCompletionSource: holds the one result or exception it is given.
package tasks

class CompletionSource {
    var complete = false
    var value: Any? = null
    var error: Exception? = null

    fun setResult(result: Any?) = check(trySetResult(result)) { "Task is already complete" }

    fun trySetResult(result: Any?): Boolean {
        if (complete) return false
        value = result
        complete = true
        return true
    }

    fun setException(e: Exception) {
        check(!complete) { "Task is already complete" }
        error = e
        complete = true
    }
}
