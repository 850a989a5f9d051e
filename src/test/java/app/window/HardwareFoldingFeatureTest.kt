/*
 * Checks that HardwareFoldingFeature rejects all-zero bounds and bounds not starting at the top or
 * left window edge. Equality and hashCode combine bounds, type and state in that order with factor
 * 31, and toString lists all three.
 */
package app.window

import backends.WindowBackend
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.FeatureBounds

@RunWith(RobolectricTestRunner::class)
class HardwareFoldingFeatureTest {
    private val type = LayoutValue(object : WindowBackend {})
    private val state = LayoutValue(object : WindowBackend {})
    private fun feature(l: Int, t: Int, r: Int, b: Int) = HardwareFoldingFeature(FeatureBounds(l, t, r, b), type, state)
    private fun message(f: () -> Unit) = assertThrows(IllegalArgumentException::class.java, f).message

    @Test
    fun validatesBounds() {
        assertEquals("Bounds must be non zero", message { feature(0, 0, 0, 0) })
        assertEquals("Bounding rectangle must start at the top or left window edge for folding features", message { feature(10, 10, 20, 20) })
        // A zero-width strip of height 100 along the left edge is accepted, so only bounds with no
        // size at all count as zero.
        feature(0, 0, 0, 100)
    }

    @Test
    fun equalityUsesBoundsTypeAndState() {
        val a = feature(0, 0, 0, 100)
        assertEquals(a, feature(0, 0, 0, 100))
        assertEquals(31 * (31 * a.bounds.hashCode() + type.hashCode()) + state.hashCode(), a.hashCode())
        // Swapping type and state breaks equality, since each is compared in its own position.
        assertNotEquals(a, HardwareFoldingFeature(a.bounds, state, type))
    }

    @Test
    fun describesItself() =
        assertEquals("HardwareFoldingFeature { ${FeatureBounds(0, 0, 0, 9)}, type=$type, state=$state }", feature(0, 0, 0, 9).toString())
}
