// Stand-in for an input stream: hands reads on to the stream it wraps.
package stream

import java.io.InputStream

open class SourceStream(private val input: InputStream) : InputStream() {
    override fun read(): Int = input.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = input.read(b, off, len)
}
