// Stand-in for ExoPlayer's decoder buffers: a factory, a buffer and a sample buffer holding its data.
package buffer

import java.nio.ByteBuffer

open class Buffer

interface BufferFactory {
    fun createBuffer(size: Int): Buffer
}

class SampleBuffer : Buffer() {
    var data: ByteBuffer? = null

    fun load(data: ByteBuffer) {
        this.data = data
    }
}
