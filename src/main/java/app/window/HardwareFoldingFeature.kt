/*
 * Holds a hardware folding feature's bounds, type and state, checks the bounds when it is built,
 * and compares and hashes by all three values.
 */
package app.window

import support.FeatureBounds

/**
 * Folding feature of the device hardware, described by its bounds, type and state.
 */
class HardwareFoldingFeature(
    @JvmField val bounds: FeatureBounds,
    @JvmField val type: LayoutValue,
    @JvmField val state: LayoutValue
) {
    init {
        // Construction throws IllegalArgumentException when width and height are both zero, or
        // when neither left nor top is zero; bounds at (0, 500) pass, at (10, 20) fail.
        require(bounds.getWidth() != 0 || bounds.getHeight() != 0) {
            "Bounds must be non zero"
        }
        require(bounds.left == 0 || bounds.top == 0) {
            "Bounding rectangle must start at the top or left window edge for " +
                "folding features"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (HardwareFoldingFeature::class.java != other?.javaClass) return false
        other as HardwareFoldingFeature
        if (bounds != other.bounds) return false
        if (type != other.type) return false
        if (state != other.state) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that `equals` compares, using the multiplier 31, so equal
        // features hash equally.
        var result = bounds.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "${HardwareFoldingFeature::class.java.simpleName} { $bounds, " +
            "type=$type, state=$state }"
    }
}
