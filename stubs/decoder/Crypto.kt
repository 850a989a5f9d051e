// Stand-ins for media3 CryptoConfig and CryptoInfo (wraps the framework CryptoInfo).
package decoder

import android.media.MediaCodec

interface CryptoConfig

class CryptoInfo {
    val frameworkCryptoInfo = MediaCodec.CryptoInfo()
}
