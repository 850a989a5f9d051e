// Stand-in for Tink's Bytes helpers: join arrays, copy a range, write a big-endian long.
package bytes

object ByteUtils {
    @JvmStatic fun concat(vararg chunks: ByteArray): ByteArray =
        chunks.fold(ByteArray(0)) { all, chunk -> all + chunk }

    @JvmStatic fun slice(bytes: ByteArray, start: Int, length: Int): ByteArray = bytes.copyOfRange(start, start + length)

    @JvmStatic fun writeLong(offset: Int, value: Long, dest: ByteArray) {
        for (i in 0 until 8) dest[offset + i] = (value ushr (56 - 8 * i)).toByte()
    }
}
