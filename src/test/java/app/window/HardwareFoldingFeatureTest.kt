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

    @Test
    fun validatesBounds() {
        assertEquals("Bounds must be non zero",
            assertThrows(IllegalArgumentException::class.java) { feature(0, 0, 0, 0) }.message)
        assertEquals("Bounding rectangle must start at the top or left window edge for folding features",
            assertThrows(IllegalArgumentException::class.java) { feature(10, 10, 20, 20) }.message)
        feature(0, 0, 0, 100)
    }

    @Test
    fun equalityUsesBoundsTypeAndState() {
        val a = feature(0, 0, 0, 100)
        assertEquals(a, feature(0, 0, 0, 100))
        assertEquals(31 * (31 * a.bounds.hashCode() + type.hashCode()) + state.hashCode(), a.hashCode())
        assertNotEquals(a, HardwareFoldingFeature(a.bounds, state, type))
    }

    @Test
    fun describesItself() {
        val a = feature(0, 0, 0, 100)
        assertEquals("HardwareFoldingFeature { ${a.bounds}, type=$type, state=$state }", a.toString())
    }
}
