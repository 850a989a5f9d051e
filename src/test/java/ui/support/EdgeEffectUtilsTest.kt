/*
 * Checks the top-level helpers in EdgeEffectUtils: withSpring on an ElementChain, copy and clone
 * of ValueVector, and EdgeEffect pull, distance and creation, which switch on SDK_INT. It also
 * covers byte reading and joining, equalInts and toJsonValue. SDK_INT is set by reflection inside
 * tests and restored to 35 after each one.
 */
package ui.support

import anim.ValueVector
import android.content.Context
import android.os.Build
import android.widget.EdgeEffect
import chain.ElementChain
import edge.FallbackEdgeEffect
import elements.LinkedChain
import java.io.ByteArrayInputStream
import java.math.BigDecimal
import java.util.ArrayDeque
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import props.PropertyDefaults
import stream.SourceStream

@RunWith(RobolectricTestRunner::class)
class EdgeEffectUtilsTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * SDK_INT is a static final field, so it is written by reflection, and the change holds until
     * restoreSdk runs.
     */
    private fun sdk(level: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)
    private fun json(v: Any?) = toJsonValue(v).toString()

    private class Recording(context: Context) : EdgeEffect(context) {
        val pulls = mutableListOf<String>()
        override fun onPull(d: Float, x: Float) { pulls += "onPull($d, $x)" }
        // Recording logs each pull call. onPullDistance reports the full delta as consumed, and
        // getDistance is fixed at 0.25 so the getter path shows.
        override fun onPullDistance(d: Float, x: Float) = d.also { pulls += "onPullDistance($d, $x)" }
        override fun getDistance() = 0.25f
    }

    @After
    fun restoreSdk() = sdk(35)

    @Test
    fun withSpringAttachesDefaultSpring() {
        val chain = object : ElementChain {}
        val linked = chain.withSpring() as LinkedChain
        assertSame(chain, linked.outer)
        assertSame(PropertyDefaults.DEFAULT, linked.defaults)
        assertEquals(listOf(7, 1f), listOf(linked.element.kind, linked.element.spec.dampingRatio))
    }

    @Test
    fun copyListCopiesValues() {
        val v = ValueVector(1f, 2f, 3f)
        val copy = v.copyList()
        assertNotSame(v, copy)
        assertEquals(listOf(1f, 2f, 3f), (0..2).map { copy[it] })
    }

    @Test
    fun cloneListIsAFreshVector() {
        val clone = ValueVector(1f, 2f).cloneList()
        assertEquals(listOf(0f, 0f), (0 until clone.size()).map { clone[it] })
    }

    @Test
    fun pullEdgeOnBothPaths() {
        val e = Recording(context)
        // At the default SDK, pullEdge calls onPullDistance; at 30 it calls onPull instead, both
        // times with x 0.
        e.pullEdge(0.5f)
        sdk(30)
        e.pullEdge(0.75f)
        assertEquals(listOf("onPullDistance(0.5, 0.0)", "onPull(0.75, 0.0)"), e.pulls)
    }

    @Test
    fun getDistanceAsJavaCallsIt() {
        // The helper is fetched as the file class's static method, so the call goes through it
        // rather than EdgeEffect's own getDistance member.
        val get = Class.forName("ui.support.EdgeEffectUtilsKt").getMethod("getDistance", EdgeEffect::class.java)
        val e = Recording(context)
        assertEquals(0.25f, get.invoke(null, e))
        sdk(30)
        // At SDK 30 the helper returns 0 without reaching the 0.25 override.
        assertEquals(0f, get.invoke(null, e))
    }

    @Test
    fun createEdgeEffectPerSdk() {
        assertEquals(EdgeEffect::class.java, createEdgeEffect(context).javaClass)
        sdk(30)
        assertTrue(createEdgeEffect(context) is FallbackEdgeEffect)
    }

    @Test
    fun readAllBytesJoinsSegments() {
        // Reads capped at 7 bytes force many short reads, so readAllBytes must join every segment,
        // including for empty input.
        for (n in listOf(0, 100, 128, 700)) {
            val data = ByteArray(n) { it.toByte() }
            val input = object : SourceStream(ByteArrayInputStream(data)) {
                override fun read(b: ByteArray, off: Int, len: Int) = super.read(b, off, minOf(len, 7))
            }
            assertArrayEquals(data, readAllBytes(input))
        }
    }

    @Test
    fun removeConcatTruncatesAndJoins() {
        fun q(vararg a: ByteArray) = ArrayDeque(a.toList())
        // removeConcat(n) takes n bytes from the front of the queue. Taking 2 from [1,2,3] gives
        // [1,2], and taking 4 from [1,2] and [3,4,5] gives [1,2,3,4]. A single array of exactly n
        // bytes comes back as the same object.
        assertEquals(0, q().removeConcat(0).size)
        assertArrayEquals(byteArrayOf(1, 2), q(byteArrayOf(1, 2, 3)).removeConcat(2))
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), q(byteArrayOf(1, 2), byteArrayOf(3, 4, 5)).removeConcat(4))
        val full = byteArrayOf(9, 9)
        assertSame(full, q(full).removeConcat(2))
    }

    @Test
    fun equalIntsComparesValues() = assertEquals(listOf(true, false), listOf(equalInts(2, 2), equalInts(2, 3)))

    @Test
    fun toJsonValueByType() {
        // Lists and int arrays become JSON arrays, and string-keyed maps become objects. A map
        // with a non-string key gives null, and an entry whose value cannot be converted, like
        // this test object, is left out of its map.
        assertEquals(listOf("[1,\"a\",null]", "[1,2]", "{\"k\":1}", "null", "{}"),
            listOf(listOf(1, "a", null), intArrayOf(1, 2), mapOf("k" to 1), mapOf(1 to 2), mapOf("a" to this)).map(::json))
        assertSame(JSONObject.NULL, toJsonValue(null))
        assertEquals(listOf("1.5", true, null), listOf(BigDecimal("1.5"), true, this).map(::toJsonValue))
    }
}
