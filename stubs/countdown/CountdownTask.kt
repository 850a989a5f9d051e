// Stand-in for a Play services whenAll countdown: records whether it completed or failed.
package countdown

class CountdownTask(var remaining: Long) {
    val lock = Any()
    var cancelled = false
    var completed = false
    var failure: Exception? = null

    fun fail(e: Exception) {
        failure = e
    }

    fun complete() {
        completed = true
    }
}
