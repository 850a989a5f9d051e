// Stand-in for Compose snapshot globals: the lock and the registered apply observers.
package snapshot

object SnapshotRegistry {
    val lock = Any()
    val applyObservers = ArrayList<Any>()
}
