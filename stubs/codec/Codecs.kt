// Stand-in for ExoPlayer's MediaCodecAdapter, its Factory and Configuration.
package codec

import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface

interface CodecAdapter

interface CodecAdapterFactory {
    fun createAdapter(config: CodecConfig): CodecAdapter
}

class CodecInfo(val name: String)

class CodecConfig(
    val codecInfo: CodecInfo,
    val mediaFormat: MediaFormat?,
    val surface: Surface?,
    val crypto: MediaCrypto?
)
