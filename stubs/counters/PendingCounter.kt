// Stand-in for a pending-work counter that tells its listener at zero.
package counters

class PendingCounter(var pending: Int, val listener: Listener) {
    fun interface Listener {
        fun onDone()
    }
}
