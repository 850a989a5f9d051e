// Stand-in for Compose's Color(x, y, z, alpha, colorSpace) factory: packs half floats, alpha and space id.
package graphics

import android.util.Half
import colorspace.ColorSpace

object Colors {
    fun color(x: Float, y: Float, z: Float, alpha: Float, colorSpace: ColorSpace): Long {
        fun half(v: Float) = Half.toHalf(v).toLong() and 0xffff
        val a = (alpha.coerceIn(0f, 1f) * 1023f + 0.5f).toLong()
        return (half(x) shl 48) or (half(y) shl 32) or (half(z) shl 16) or (a shl 6) or colorSpace.id.toLong()
    }
}
