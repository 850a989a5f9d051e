// Stand-in for Flutter's MessageCodec: encodes a message.
package channels

import java.nio.ByteBuffer

fun interface Codec {
    fun encodeMessage(message: Any?): ByteBuffer?
}
