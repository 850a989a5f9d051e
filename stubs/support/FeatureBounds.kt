// Stand-ins for androidx.window's Bounds, Version and ExtensionsUtil.
package support

import java.math.BigInteger

/**
 * Unlike androidx.window, inverted edges pass unchecked, giving negative sizes.
 */
data class FeatureBounds(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    fun getWidth(): Int = right - left

    fun getHeight(): Int = bottom - top
}

class ApiVersion(major: Int, minor: Int, patch: Int) {
    val bigInteger: Lazy<BigInteger> = lazy {
        BigInteger.valueOf(major.toLong()).shiftLeft(32).or(BigInteger.valueOf(minor.toLong()))
            .shiftLeft(32).or(BigInteger.valueOf(patch.toLong()))
    }

    companion object {
        val baseline = ApiVersion(1, 0, 0)
    }
}

object ExtensionsInfo {
    var vendorApiLevel: () -> Int = { 0 }

    fun apiLevel(): Int = vendorApiLevel()
}
