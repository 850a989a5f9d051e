// Stand-in for Glide's BitmapPool and poolable key.
package bitmap

import android.graphics.Bitmap

interface BitmapHolder {
    fun put(bitmap: Bitmap)
}

interface LruKey {
    fun offer()
}
