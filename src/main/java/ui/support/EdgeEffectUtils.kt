/*
 * Holds small helpers: spring attachment for element chains, ValueVector copies, EdgeEffect calls
 * that switch on the SDK level, reading a whole stream into one byte array, and converting plain
 * values to org.json values. readAllBytes fills a deque of growing buffers and passes it to
 * removeConcat, which joins them into one array of the exact byte count read.
 */
package ui.support

import anim.ValueVector
import android.content.Context
import android.os.Build
import android.widget.EdgeEffect
import chain.ElementChain
import edge.EdgeEffectApi31
import edge.FallbackEdgeEffect
import effects.SpringElement
import elements.ElementOps
import java.io.IOException
import java.lang.reflect.Array
import java.util.ArrayDeque
import motion.Springs
import org.json.JSONArray
import org.json.JSONObject
import props.PropertyDefaults
import stream.SourceStream

@JvmField
var sharedContext: Context? = null

fun ElementChain.withSpring(): ElementChain {
    val spring = Springs.spring(0f, null, 7)
    // Attaches a SpringElement carrying the same spring to this chain under
    // PropertyDefaults.DEFAULT, returning whatever chain ElementOps.attach yields.
    return ElementOps.attach(this, PropertyDefaults.DEFAULT, SpringElement(null, 7, spring))
}

/**
 * Puts this vector's element i at index i of a fresh newInstance(), for each index of that new
 * instance.
 */
fun ValueVector.copyList(): ValueVector = newInstance().also {
    repeat(it.size()) { i -> it.put(get(i), i) }
}

/**
 * Returns only newInstance(); no elements are copied here.
 */
fun ValueVector.cloneList(): ValueVector = newInstance()

fun EdgeEffect.pullEdge(distance: Float) {
    // On API 31 (S) and above the pull goes through EdgeEffectApi31.onPullDistance; older levels
    // call onPull. Both pass 0f as the second argument.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectApi31.instance.onPullDistance(this, distance, 0f) else onPull(distance, 0f)
}

/**
 * Below API 31 there is no way to query the distance, so 0f is reported.
 */
fun EdgeEffect.getDistance() : Float = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectApi31.instance.getDistance(this) else 0f

fun createEdgeEffect(context: Context) : EdgeEffect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectApi31.instance.create(context, null) else FallbackEdgeEffect(context)

@Throws(IOException::class)
fun readAllBytes(input: SourceStream): ByteArray {
    val BUFFER_SEGMENT_SIZE = DEFAULT_BUFFER_SIZE
    val MAX_BUFFER_SIZE = Int.MAX_VALUE - 8
    val buffers = ArrayDeque<ByteArray>(20)
    val size = 0
    val maxSegmentSize: Int = BUFFER_SEGMENT_SIZE.coerceAtMost(maxOf(128, Integer.highestOneBit(size) * 2))
    var segmentSize = maxSegmentSize
    var capacity = size
    while (capacity < MAX_BUFFER_SIZE) {
        // Clamps the last segment so the total never passes MAX_BUFFER_SIZE.
        segmentSize = segmentSize.coerceAtMost(MAX_BUFFER_SIZE - capacity)
        var buffer = ByteArray(segmentSize)
        buffers.add(buffer)
        var off = 0
        while (true) {
            val bytesRead = input.read(buffer, off, buffer.size - off)
            if (bytesRead == -1) {
                // The last buffer may be only partly filled; capacity counts only bytes actually
                // read, so removeConcat trims the tail.
                return buffers.removeConcat(capacity)
            }
            off += bytesRead
            capacity += bytesRead
            // A new, larger buffer is started only once the current one is full.
            if (off == buffer.size) break
        }
        val currentSize: Long = segmentSize.toLong()
        // Growth is fourfold below 4096 and twofold after, e.g. 128, 512, 2048, 8192, 16384.
        segmentSize = (currentSize * (if (currentSize < 4096) 4 else 2))
            .coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
    }
    // reached the maximum array size; fail if the stream still has data
    if (input.read() != -1) {
        throw OutOfMemoryError("input is too large to fit in a byte array")
    }
    return buffers.removeConcat(MAX_BUFFER_SIZE)
}

/**
 * Joins buffers in deque order into an array of size bytes, removing them as it goes; an empty
 * deque gives an empty array. Example: a full 128-byte buffer and a 512-byte buffer holding 100
 * bytes, with size 228, gives a copy of the first 128 and then 100 bytes from the second. If the
 * first buffer is larger than size, copyOf truncates it and remaining goes negative, so the loop
 * is skipped.
 */
fun ArrayDeque<ByteArray>.removeConcat(size: Int): ByteArray {
    if (isEmpty()) return ByteArray(0)

    // Optimize this case to get rid of unnecessary copying.
    val first = remove()
    if (first.size == size) return first

    var remaining = size - first.size
    val result = first.copyOf(size)
    var resultOffset = size - remaining
    while (remaining > 0) {
        val nextBuffer = remove()
        val nextBufferCount = minOf(remaining, nextBuffer.size)
        nextBuffer.copyInto(result, resultOffset, 0, nextBufferCount)
        remaining -= nextBufferCount
        resultOffset += nextBufferCount
    }
    return result
}

fun equalInts(a: Int, b: Int) = a == b

/**
 * Converts a value into something org.json accepts: null becomes JSONObject.NULL, JSON values and
 * boxed primitives or Strings pass through, and collections, arrays and maps are rebuilt
 * recursively. Other types from java.* packages become their toString(). Anything else, or any
 * exception on the way, gives null.
 */
fun toJsonValue(value: Any?): Any? {
    if (value == null) {
        return JSONObject.NULL
    }
    if (value is JSONArray || value is JSONObject) {
        return value
    }
    if (value == JSONObject.NULL) {
        return value
    }
    try {
        if (value is Collection<*>) {
            val result = JSONArray()
            value.forEach { entry ->
                result.put(toJsonValue(entry))
            }
            return result
        }
        if (value::class.java.isArray) {
            val length = Array.getLength(value)
            val result = JSONArray()
            for (i in 0 until length) {
                result.put(toJsonValue(Array.get(value, i)))
            }
            return result
        }
        if (value is Map<*, *>) {
            val result = JSONObject()
            value.forEach {
                // A non-String key throws ClassCastException, which is caught, so the whole map
                // converts to null.
                result.put(it.key as String, toJsonValue(it.value))
            }
            return result
        }
        if (value is Boolean || value is Byte || value is Char || value is Double || value is Float
            || value is Int || value is Long || value is Short || value is String
        ) {
            return value
        }
        if (value::class.java.`package`.name.startsWith("java.")) {
            return value.toString()
        }
    } catch (ignored: Exception) {
    }
    return null
}
