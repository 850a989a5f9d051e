// Stand-in for Compose's SnapshotThreadLocal ThreadMap (find / newWith) and its empty map.
package threadlocal

class ValueArray(private val ids: LongArray, val values: Array<Any?>) {
    fun indexOf(threadId: Long): Int = ids.indexOf(threadId)

    /**
     * Appends unsorted, unlike Compose's ordered thread ids.
     */
    fun withEntry(threadId: Long, value: Any?): ValueArray = ValueArray(ids + threadId, values + value)
}

object EmptyValue {
    val instance = ValueArray(LongArray(0), arrayOf())
}
