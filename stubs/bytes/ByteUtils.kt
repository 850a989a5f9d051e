// Stand-in for Tink's Bytes helpers: join arrays, copy a range.
package bytes

object ByteUtils {
    @JvmStatic fun concat(vararg chunks: ByteArray): ByteArray =
        chunks.fold(ByteArray(0)) { all, chunk -> all + chunk }

    @JvmStatic fun slice(bytes: ByteArray, start: Int, length: Int): ByteArray = bytes.copyOfRange(start, start + length)
}
