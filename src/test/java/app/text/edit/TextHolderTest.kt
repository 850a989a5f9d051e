/*
 * Covers TextHolder, whose constructor picks a role: a word iterator over a string, editable text
 * backed by a gap buffer, an array of segment slots, a timestamp-ordered queue, or a holder of a
 * resource id read from styled attributes. The fields head, count, buffer and storage mean
 * different things in each role, so each test reads them only through the role it built. In the
 * editable role, an edit on long text keeps a span around the edit in a GapBuffer and the rest as
 * plain text. The queue grows its arrays when full.
 */
package app.text.edit

import com.google.android.material.textfield.p_2
import android.util.TypedValue
import gap.GapBuffer
import java.text.BreakIterator
import java.util.Locale
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import res.StyledAttributes
import segment.Segment

@RunWith(RobolectricTestRunner::class)
class TextHolderTest {
    private val hello = TextHolder("hello world", 5, Locale.US)
    private val long = (0 until 1000).joinToString("") { ('a' + it % 26).toString() }

    /**
     * Editable role, with the given string as its storage.
     */
    private fun text(s: String) = TextHolder(1, 0).apply { storage = s }
    /**
     * Queue role, adding each timestamp with the value "v" followed by that timestamp.
     */
    private fun queue(vararg ts: Long) = TextHolder(3, 0).apply { ts.forEach { add(it, "v$it") } }
    /**
     * Replaces [500, 510) of the 1000 letters with "abc", which moves the text into a gap buffer.
     */
    private fun edited() = text(long).apply { replaceRange(500, "abc", 510) }

    @Test fun wordWindow() {
        assertEquals(listOf(0, 11, 11), listOf(hello.head, hello.count, hello.size()))
        val words = hello.buffer as BreakIterator
        // The BreakIterator finds the end of "hello" at offset 5.
        assertEquals(5, words.following(0))
        // A second argument past the string's length of 11 is rejected with the end-index message.
        val e = assertThrows(IllegalArgumentException::class.java) { TextHolder("hello world", 12, Locale.US) }
        assertEquals("input end index is outside the CharSequence", e.message)
    }

    @Test fun checkOffset() {
        // Offsets from 0 to the length 11 inclusive are valid.
        hello.checkOffset(11)
        val e = assertThrows(IllegalArgumentException::class.java) { hello.checkOffset(12) }
        assertEquals("Invalid offset: 12. Valid range is [0 , 11]", e.message)
    }

    @Test fun letterOrDigitAround() {
        // Before 5 is 'o', before 6 is a space and before 0 is nothing. After 0 is 'h', after 5 is
        // a space and after 11 is nothing.
        assertEquals(listOf(true, false, false), listOf(5, 6, 0).map { hello.isLetterOrDigitBefore(it) })
        assertEquals(listOf(true, false, false), listOf(0, 5, 11).map { hello.isLetterOrDigitAfter(it) })
    }

    @Test fun whitespaceAround() {
        // Before 6 is the space and before 5 is a letter. After 5 is the space and after 4 is a
        // letter. At the ends, both checks are false.
        assertEquals(listOf(true, false, false), listOf(6, 5, 0).map { hello.isWhitespaceBefore(it) })
        assertEquals(listOf(true, false, false), listOf(5, 4, 11).map { hello.isWhitespaceAfter(it) })
    }

    @Test fun gapBufferEdits() {
        val t = text("hello world")
        assertEquals(listOf(11, "hello world"), listOf(t.length(), t.toString()))
        t.replaceRange(0, "HELLO", 5)
        t.replaceRange(6, "there", 11)
        assertEquals(listOf(11, "HELLO there"), listOf(t.length(), t.toString()))
        val l = edited()
        val gb = l.buffer as GapBuffer
        // Traced: head 436 = 500 - 64 and count 574 = 510 + 64. The buffer holds 64 + 3 + 64 = 131
        // chars in capacity 255, so the gap runs from 67 to 191 (124 free). The length is 1000 -
        // 10 + 3 = 993.
        assertEquals(listOf(993, 436, 574, 255, 67, 191), listOf(l.length(), l.head, l.count, gb.capacity, gb.gapStart, gb.gapEnd))
        // Inserting 300 chars at 503, inside the span, is more than the 124-char gap holds, so the
        // buffer grows to 510.
        l.replaceRange(503, "x".repeat(300), 503)
        assertEquals(510, gb.capacity)
        assertEquals(long.substring(0, 500) + "abc" + "x".repeat(300) + long.substring(510), l.toString())
    }

    @Test fun editOutsideSpanFlattens() {
        val l = edited()
        // Offset 10 lies before head 436, so the buffer is folded back into the text and a new
        // span opens around the edit. head is 0 because 10 - 64 is clamped, count is 75 = 11 + 64,
        // and capacity is back to 255.
        l.replaceRange(10, "z", 11)
        assertEquals(long.substring(0, 10) + "z" + long.substring(11, 500) + "abc" + long.substring(510), l.toString())
        assertEquals(listOf(0, 75, 255), listOf(l.head, l.count, (l.buffer as GapBuffer).capacity))
    }

    @Test fun replaceRangeChecksArguments() {
        // A start above the end and a negative start are each rejected with their own message.
        val e = assertThrows(IllegalArgumentException::class.java) { text("abcdef").replaceRange(5, "x", 3) }
        assertEquals("start index must be less than or equal to end index: 5 > 3", e.message)
        val n = assertThrows(IllegalArgumentException::class.java) { text("abcdef").replaceRange(-1, "x", 2) }
        assertEquals("start must be non-negative, but was -1", n.message)
    }

    @Test fun segmentSlots() {
        // With a single Int argument, the holder takes kind 2 and an array of that many empty
        // segment slots, and its size is 0.
        val t = TextHolder(4)
        assertEquals(2, t.kind)
        assertEquals(4, (t.storage as Array<Segment?>).count { it == null })
        assertEquals(0, t.size())
    }

    @Test fun queueAddAndPoll() {
        val q = queue(1, 2, 3)
        assertEquals(3, q.size())
        // Entries come out in timestamp order, and polling an empty queue returns null.
        assertEquals(listOf("v1", "v2", "v3", null), List(4) { q.poll() })
    }

    @Test fun pollUntil() {
        val q = queue(1, 2, 3)
        // pollUntil(2) removes entries up to timestamp 2 and returns the last one removed. With 0
        // nothing qualifies, so it returns null and removes nothing.
        assertEquals("v2", q.pollUntil(2))
        assertEquals(1, q.size())
        assertNull(q.pollUntil(0))
        assertEquals(1, q.size())
    }

    @Test fun outOfOrderAddAndClear() {
        // Adding 5 after 10 leaves only the entry for 5.
        val q = queue(10, 5)
        assertEquals(1, q.size())
        assertEquals("v5", q.poll())
        q.add(1, "a"); q.clear()
        assertEquals(listOf(0, null), listOf(q.size(), q.poll()))
        // clear also nulls every value slot.
        assertTrue((q.buffer as Array<Any?>).all { it == null })
    }

    @Test fun fullQueueGrowsAndUnwraps() {
        // Ten entries are added, three polled and four more added. 11 remain, the timestamp array
        // has grown to 20 and head is 0. Polling then returns v4 to v14 in order.
        val q = queue(*LongArray(10) { it + 1L })
        repeat(3) { q.poll() }
        (11L..14L).forEach { q.add(it, "v$it") }
        assertEquals(listOf(11, 20, 0), listOf(q.size(), (q.storage as LongArray).size, q.head))
        assertEquals((4..14).map { "v$it" }, List(11) { q.poll() })
    }

    @Test fun removeFirstOnEmptyFails() {
        // removeFirst on an empty queue throws, unlike poll, which returns null.
        assertThrows(IllegalStateException::class.java) { TextHolder(3, 0).removeFirst() }
    }

    @Test fun resourceIdsFromAttributes() {
        // There are 53 attributes, all priority except index 28, which is windowBackground. head
        // takes the resource id resolved from that slot, count and size stay 0, and the owner is
        // kept as buffer.
        val attrs = IntArray(53) { android.R.attr.priority }.also { it[28] = android.R.attr.windowBackground }
        val theme = RuntimeEnvironment.getApplication().theme
        val background = TypedValue().also { theme.resolveAttribute(android.R.attr.windowBackground, it, true) }
        val typed = theme.obtainStyledAttributes(attrs)
        val owner = p_2()
        val t = TextHolder(owner, StyledAttributes(typed))
        assertEquals(listOf(background.resourceId, 0, 0), listOf(t.head, t.count, t.size()))
        assertSame(owner, t.buffer)
    }
}
