// Stand-in for Glide's ExceptionPassthroughInputStream error, hex buffers and LruCache.
package util

import java.io.IOException

class ErrorHolder(var exception: IOException?)

object HexEncoder {
    val hexChars = CharArray(64)
    val digits = "0123456789abcdef".toCharArray()
}

class SizedCache(private val size: Long) {
    private val map = object : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?) = this.size > this@SizedCache.size
    }

    fun get(key: Any?): Any? = map[key]

    fun put(key: Any?, value: Any?) {
        map[key] = value
    }
}
