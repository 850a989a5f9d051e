// Stand-in for datatransport's SynchronizationGuard (the SQLite event store): runs a critical section.
package persistence

fun interface EventStore {
    fun runCriticalSection(section: Any?): Any?
}
