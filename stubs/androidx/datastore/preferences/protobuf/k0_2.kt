// Stand-in for Tink's int-to-bytes helper: a 4-byte big-endian encoding.
package androidx.datastore.preferences.protobuf

import java.nio.ByteBuffer

object k0_2 {
    @JvmStatic fun c0(value: Int): ByteArray = ByteBuffer.allocate(4).putInt(value).array()
}
