/*
 * Exposes a range of a ReadOnlyList without copying; get shifts each index by offset, and subList
 * builds a new window on the same source.
 */
package app.util

import com.bumptech.glide.e_2
import immutable.ReadOnlyList

/**
 * Read-only view of the range [offset, end) of [source].
 */
class ListWindow(
    val source: ReadOnlyList,
    val offset: Int,
    end: Int
) : AbstractList<Any?>() {
    override val size: Int

    init {
        e_2.o(offset, end, source.size)
        size = end - offset
    }

    override fun get(index: Int): Any? {
        e_2.k(index, size)
        return source[offset + index]
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<Any?> {
        e_2.o(fromIndex, toIndex, size)
        // Bounds are relative to this window, so offset is added to both. For example, with offset
        // 2, subList(1, 3) covers source indexes 3 and 4.
        return ListWindow(source, fromIndex + offset, offset + toIndex)
    }
}
