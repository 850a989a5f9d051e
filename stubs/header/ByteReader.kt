// Stand-ins for Glide's DefaultImageHeaderParser.Reader and its end-of-stream exception.
package header

import java.io.IOException

interface ByteReader {
    fun readUInt8(): Short
    fun readUInt16(): Int
    fun skip(position: Long): Long
}

class EndOfFileException : IOException()
