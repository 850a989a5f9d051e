// Stand-in for a worker that runs its pending work once.
package workers

class Worker(var pending: Runnable?) {
    fun runPending() {
        pending?.run()
        pending = null
    }
}
