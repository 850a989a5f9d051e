// Stand-in for Glide's decode types: buffered stream, BitmapResource, BitmapEncoder, decode callbacks.
package decode

import android.graphics.Bitmap
import bitmap.BitmapHolder
import java.io.File
import load.LoadParams

class BitmapPool(val buffer: ByteArray) {
    var markLimit = 0
}

data class DecodeBitmap(val holder: BitmapHolder, val bitmap: Bitmap)

interface Decoder {
    fun encodeBitmap(resource: Any?, file: File, options: LoadParams): Boolean
}

interface DecodeJob {
    fun deliverBitmap(pool: BitmapHolder, bitmap: Bitmap?)
    fun markDirty()
}
