// Stand-in for okio's Okio.buffer and BufferedSource: little-endian reads over a java.io stream.
package support

import java.io.BufferedInputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.InputStream

object Sources {
    fun buffer(source: InputStream) = BufferedSource(source)
}

class BufferedSource(source: InputStream) : Closeable {
    private val data = DataInputStream(BufferedInputStream(source))

    fun readIntLe(): Int = Integer.reverseBytes(data.readInt())
    fun readShortLe(): Short = java.lang.Short.reverseBytes(data.readShort())
    fun readLongLe(): Long = java.lang.Long.reverseBytes(data.readLong())
    fun skip(byteCount: Long) = data.skipNBytes(byteCount)
    fun readUtf8(byteCount: Long) = String(ByteArray(byteCount.toInt()).also { data.readFully(it) }, Charsets.UTF_8)
    override fun close() = data.close()
}
