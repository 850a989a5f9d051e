// Stand-in for media3's MediaCodecBufferEnqueuer.
package codec

import android.os.Bundle
import decoder.CryptoInfo

interface BufferEnqueuer {
    fun start()
    fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int)
    fun queueSecureInputBuffer(index: Int, info: CryptoInfo, presentationTimeUs: Long, flags: Int)
    fun flush()
    fun shutdown()
    fun waitUntilQueueingComplete()
    fun setParameters(params: Bundle)
}
