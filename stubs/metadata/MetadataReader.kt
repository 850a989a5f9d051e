// Stand-in for EmojiCompat's MetadataListReader: here the mapped font buffer is kept as the metadata list, read-only.
package metadata

import java.nio.ByteBuffer

object MetadataReader {
    fun read(buffer: ByteBuffer): ByteBuffer = buffer.asReadOnlyBuffer()
}
