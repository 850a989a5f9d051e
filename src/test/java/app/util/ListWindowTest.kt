/*
 * Checks ListWindow as a view over a ReadOnlyList from start up to, but not including, end. Its
 * size is end minus start and reads are shifted by start. Narrowing a window at 1 with subList(1,
 * 3) keeps the same source at offset 2.
 */
package app.util

import immutable.ReadOnlyList
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListWindowTest {
    private val source = object : ReadOnlyList, List<Any?> by listOf("a", "b", "c", "d", "e") {}

    @Test fun sizeAndRangeChecks() {
        assertEquals(3, ListWindow(source, 1, 4).size)
        // A start past the end is rejected as an argument error, and an end beyond the source's
        // five elements as an index error.
        assertThrows(IllegalArgumentException::class.java) { ListWindow(source, 3, 2) }
        assertThrows(IndexOutOfBoundsException::class.java) { ListWindow(source, 0, 6) }
    }

    @Test fun getReadsShiftedElements() {
        val w = ListWindow(source, 1, 4)
        assertEquals(listOf("b", "c", "d"), w)
        assertThrows(IndexOutOfBoundsException::class.java) { w[3] }
    }

    @Test fun subListShiftsBounds() {
        val sub = ListWindow(source, 1, 4).subList(1, 3) as ListWindow
        assertEquals(listOf("c", "d"), sub)
        assertSame(source, sub.source)
        assertEquals(2, sub.offset)
    }
}
