/*
 * Holds one of several small structures selected by kind, giving the shared fields storage,
 * buffer, head and count a different meaning per kind. For kind 1, storage keeps the original
 * String and a GapBuffer stands in for the slice [head, count). replaceRange creates that buffer
 * around the first edit, later edits move the gap in place, and an edit outside the slice flattens
 * everything through toString and starts over. For kind 3, storage and buffer are parallel rings
 * of timestamps and values; add, poll, pollUntil and clear are synchronized, and removeFirst and
 * grow are only called from them here. For kind 0, the before/after character tests read code
 * points of storage inside the window [head, count).
 */
package app.text.edit

import res.StyledAttributes

import chars.CharSequenceSlice

import gap.GapBuffer

import segment.Segment

import checks.Assertions

import unicode.CodePoints

import android.util.SparseArray

import com.google.android.material.textfield.p_2

import java.text.BreakIterator
import java.util.Arrays
import java.util.Locale

// kind selects the structure held: 0 word-iterator window, 1 gap-buffered text, 2 segment slots, 3 timestamped queue, 4 resource ids
class TextHolder {
    val kind: Int
    /**
     * Per kind: the scanned text (0), the original String (1), the Segment array (2), the
     * timestamp ring (3), a SparseArray (4).
     */
    var storage: Any? = null
    /**
     * Per kind: the word BreakIterator (0), the GapBuffer or null before the first edit (1), the
     * value ring (3), the owner (4).
     */
    var buffer: Any? = null

    /**
     * Exclusive window end for kinds 0 and 1, entry count for kind 3, a resource id for kind 4.
     */
    var count = 0

    @Synchronized
    fun clear() {
        return run {
            head = 0
            count = head
            // Only values are nulled; old timestamps stay until overwritten, and head 0 makes the
            // next add write slot 0.
            Arrays.fill(buffer as Array<Any?>, null)
        }
    }



    @Synchronized
    fun pollUntil(timestamp: Long): Any? {
        var output: Any? = null
        // Removes every entry stamped at or before timestamp and returns the last removed value,
        // or null if none; with stamps 10, 20 and 30, pollUntil(25) removes two entries and
        // returns the value stamped 20.
        while (count > 0 && (timestamp - (storage as LongArray)[head]) >= 0L) {
            output = removeFirst()
        }
        return output
    }
    fun removeFirst(): Any? {
        Assertions.checkState(count > 0)
        val values = buffer as Array<Any?>
        val first = head
        val value = values[first]
        values[first] = null
        head = (first + 1) % values.size
        count--
        return value
    }
    fun length(): Int {
        val gapBuffer = buffer as GapBuffer?
        if (gapBuffer == null) {
            return (storage as String).length
        }
        // Characters of storage outside [head, count) are unchanged. For example, length 1000 with
        // window [36, 174) leaves 862, and a buffer of capacity 255 with a 124-char gap adds 131,
        // giving 993 after 10 chars were replaced by 3.
        val untouched = (storage as String).length - (count - head)
        return gapBuffer.capacity - gapBuffer.gapLength() + untouched
    }

    fun checkOffset(offset: Int) {
        val head = this.head
        val count = this.count
        if (offset > count || head > offset) {
            throw IllegalArgumentException("Invalid offset: ${offset}. Valid range is [${head} , ${count}]")
        }
    }


    fun replaceRange(start: Int, text: String, end: Int) {
        if (start > end) throw IllegalArgumentException("start index must be less than or equal to end index: ${start} > ${end}")
        if (start < 0) throw IllegalArgumentException("start must be non-negative, but was ${start}")
        val buffer = this.buffer as GapBuffer?
        if (buffer == null) {
            // On the first edit the buffer holds up to 64 chars of context on each side, with the
            // new text after the left context and the gap before the right context. For example,
            // length 1000, start 100, end 110 and a 3-char text give size 255, leftStart 36, a gap
            // of 67..191 and a window of [36, 174).
            val size = maxOf(255, text.length + 128)
            val newBuffer = CharArray(size)
            val leftChars = minOf(start, 64)
            val rightChars = minOf(
                (storage as String).length - end,
                64
            )
            val leftStart = start - leftChars
            android.support.v4.media.session.a_2.Z(storage as String, newBuffer, 0, leftStart, start)
            val rightStart = size - rightChars
            val rightEnd = rightChars + end
            android.support.v4.media.session.a_2.Z(storage as String, newBuffer, rightStart, end, rightEnd)
            text.toCharArray(newBuffer, leftChars, 0, text.length)
            val gapStart = text.length + leftChars
            val gapBuffer = GapBuffer(0)
            gapBuffer.capacity = size
            gapBuffer.chars = newBuffer
            gapBuffer.gapStart = gapStart
            gapBuffer.gapEnd = rightStart
            this.buffer = gapBuffer
            head = leftStart
            count = rightEnd
            return
        }
        val gapStartInBuffer = start - head
        val gapEndInBuffer = end - head
        // The edit lies inside the buffered slice, so it is done in place; positions are relative
        // to head.
        if (gapStartInBuffer >= 0 && gapEndInBuffer <= buffer.capacity - buffer.gapLength()) {
            val requiredLength = text.length - (gapEndInBuffer - gapStartInBuffer)
            // requiredLength is the net growth of the content. When it exceeds the gap, capacity
            // doubles until the added room covers the shortfall, and the suffix moves to the new
            // end.
            if (requiredLength > buffer.gapLength()) {
                val missingLength = requiredLength - buffer.gapLength()
                var totalNewLength = buffer.capacity
                do {
                    totalNewLength *= 2
                } while (totalNewLength - buffer.capacity < missingLength)
                val newBuffer = CharArray(totalNewLength)
                buffer.chars.copyInto(newBuffer, 0, 0, buffer.gapStart)
                val oldCapacity = buffer.capacity
                val oldGapEnd = buffer.gapEnd
                val oldSuffixLength = oldCapacity - oldGapEnd
                val newSuffixStart = totalNewLength - oldSuffixLength
                buffer.chars.copyInto(
                    newBuffer,
                    newSuffixStart,
                    oldGapEnd,
                    oldSuffixLength + oldGapEnd
                )
                buffer.chars = newBuffer
                buffer.capacity = totalNewLength
                buffer.gapEnd = newSuffixStart
            }
            val gapStart = buffer.gapStart
            // The range lies before the gap: the chars from end up to the gap shift right against
            // gapEnd, so the gap starts at start and swallows [start, end).
            if (gapStartInBuffer < gapStart && gapEndInBuffer <= gapStart) {
                val removedPrefixLength = gapStart - gapEndInBuffer
                val chars = buffer.chars
                chars.copyInto(chars, buffer.gapEnd - removedPrefixLength, gapEndInBuffer, gapStart)
                buffer.gapStart = gapStartInBuffer
                buffer.gapEnd -= removedPrefixLength
            } else if (gapStartInBuffer < gapStart && gapEndInBuffer >= gapStart) {
                buffer.gapEnd = buffer.gapLength() + gapEndInBuffer
                buffer.gapStart = gapStartInBuffer
            } else {
                // The range lies after the gap: content between gap and start shifts left onto the
                // gap, then gapEnd jumps past end. For example, a gap of 67..191 and a range of
                // [67, 69) copy nothing and set gapEnd to 193, deleting two chars.
                val movedStart = buffer.gapLength() + gapStartInBuffer
                val movedEnd = buffer.gapLength() + gapEndInBuffer
                val gapEnd = buffer.gapEnd
                val chars = buffer.chars
                chars.copyInto(chars, buffer.gapStart, gapEnd, movedStart)
                buffer.gapStart += movedStart - gapEnd
                buffer.gapEnd = movedEnd
            }

            val chars = buffer.chars
            text.toCharArray(chars, buffer.gapStart, 0, text.length)
            buffer.gapStart = text.length + buffer.gapStart
            return
        }
        // An edit outside the slice flattens the text to one String and rebuilds around the new
        // range; this relies on toString flattening, which happens only for kind 1.
        storage = toString()
        this.buffer = null
        head = -1
        count = -1
        replaceRange(start, text, end)
    }



    @Synchronized
    fun poll(): Any? {
        return if (count == 0) null else removeFirst()
    }
    fun grow() {
        val length = (buffer as Array<Any?>).size
        // the queue only grows once it is full
        if (count < length) {
            return
        }
        // Doubling unwinds the ring: with 10 slots and head 7, slots 7..9 land at 0..2 and slots
        // 0..6 at 3..9, then head is 0.
        val newSize = length * 2
        val newLongArray = LongArray(newSize)
        val newObjArray = arrayOfNulls<Any>(newSize)
        val first = head
        val subSize = length - first
        System.arraycopy(storage as LongArray, first, newLongArray, 0, subSize)
        System.arraycopy(buffer as Array<Any?>, head, newObjArray, 0, subSize)
        val wrapped = head
        if (wrapped > 0) {
            System.arraycopy(storage as LongArray, 0, newLongArray, subSize, wrapped)
            System.arraycopy(buffer as Array<Any?>, 0, newObjArray, subSize, head)
        }
        storage = newLongArray
        buffer = newObjArray
        head = 0
    }
    fun isWhitespaceBefore(offset: Int): Boolean {
        // A code point must exist before offset inside the window.
        if (offset > count || (head + 1) > offset) {
            return false
        }
        return CodePoints.isBreakCharacter(Character.codePointBefore(storage as CharSequence, offset))
    }



    @Synchronized
    fun add(timestamp: Long, value: Any?) {
        val current = count
        if (current > 0) {
            val previousIndex = (head + current - 1) % (buffer as Array<Any?>).size
            // an out-of-order timestamp discards everything queued so far
            if (timestamp <= (storage as LongArray)[previousIndex]) {
                clear()
            }
        }


        // This ensures a free slot; the new entry goes at (head + count) mod size, right after the
        // newest one.
        grow()


        val size = count
        val values = buffer as Array<Any?>
        val startIndex = (head + size) % values.size
        (storage as LongArray)[startIndex] = timestamp
        values[startIndex] = value
        count = size + 1
    }
    /**
     * Window start for kinds 0 and 1, slot of the oldest entry for kind 3, a resource id for kind
     * 4.
     */
    var head = 0
    override fun toString(): String {
        when (kind) {
            1 -> {
                val gapBuffer = buffer as GapBuffer?
                val str: String
                if (gapBuffer == null) {
                    str = storage as String
                } else {
                    // Reassembles storage before head, the buffer before its gap, the buffer after
                    // its gap, then storage from count on.
                    val builder = StringBuilder().append(storage as String, 0, head)
                        .append(gapBuffer.chars, 0, gapBuffer.gapStart)
                    val chars = gapBuffer.chars
                    val gapEnd = gapBuffer.gapEnd
                    val withSuffix = builder.append(chars, gapEnd, gapBuffer.capacity - gapEnd)
                    val original = storage as String
                    str = withSuffix.append(original, count, original.length).toString()
                }
                return str
            }
            else -> return super.toString()
        }
    }

constructor(kind: Int, marker: Byte) {
    this.kind = kind
    when (kind) {
        3 -> {
            storage = LongArray(10)
            buffer = arrayOfNulls<Any>(10)
        }
        else -> {
        }
    }

}

constructor(owner: p_2, attributes: StyledAttributes) {
    kind = 4
    storage = SparseArray<Any?>()
    buffer = owner
    val typedArray = attributes.typedArray
    // getResourceId yields 0 when the attribute is absent.
    head = typedArray.getResourceId(28, 0)
    count = typedArray.getResourceId(52, 0)
}

constructor(capacity: Int) {
    kind = 2
    storage = arrayOfNulls<Segment>(capacity)
    count = 0
}
    fun isLetterOrDigitBefore(offset: Int): Boolean {
        if (offset > count || (head + 1) > offset) {
            return false
        }
        return Character.isLetterOrDigit(Character.codePointBefore(storage as CharSequence, offset))
    }
    fun isWhitespaceAfter(offset: Int): Boolean {
        // A char must exist at offset, so offset has to be below count.
        if (offset >= count || head > offset) return false
        return CodePoints.isBreakCharacter(Character.codePointAt(storage as CharSequence, offset))
    }



    fun isLetterOrDigitAfter(offset: Int): Boolean {
        if (offset >= count || head > offset) return false
        return Character.isLetterOrDigit(Character.codePointAt(storage as CharSequence, offset))
    }
    @Synchronized
    fun size(): Int = count

    constructor(text: CharSequence, end: Int, locale: Locale) {
        kind = 0
        storage = text
        if (text.length < 0) {
            throw IllegalArgumentException("input start index is outside the CharSequence")
        }
        if (end < 0 || end > text.length) {
            throw IllegalArgumentException("input end index is outside the CharSequence")
        }
        val iterator = BreakIterator
            .getWordInstance(locale)
        buffer = iterator
        // head is always 0 here, and count reaches 50 past end, clamped to the text length; for
        // example, length 200 and end 10 give the window [0, 60).
        head = maxOf(0, (0 - 50))
        count = minOf(text.length, (end + 50))
        iterator.setText(CharSequenceSlice(text, end))
    }
}
