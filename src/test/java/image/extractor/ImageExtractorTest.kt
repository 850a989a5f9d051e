package image.extractor

import L.D2_2
import R5.c0_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import y2.l_2
import y2.q_2

@RunWith(RobolectricTestRunner::class)
class ImageExtractorTest {
    private fun sniff(kind: Int, vararg words: String) =
        ImageExtractor(kind).f(l_2(words.joinToString("").toByteArray(Charsets.ISO_8859_1)))

    @Test
    fun mimeTypePerKind() {
        assertEquals(listOf("image/avif", "image/heif", "image/webp", "image/avif"),
            listOf(0, 1, 2, 5).map { ImageExtractor(it).format.mimeType })
    }

    @Test
    fun sniffsAvif() {
        assertTrue(sniff(0, "\u0000\u0000\u0000\u001c", "ftyp", "avif"))
        assertFalse(sniff(0, "\u0000\u0000\u0000\u001c", "ftyp", "heic"))
        val input = l_2("\u0000\u0000\u0000\u001cmoovavif".toByteArray(Charsets.ISO_8859_1))
        assertFalse(ImageExtractor(0).f(input))
        assertEquals(1, input.peeks)
    }

    @Test
    fun sniffsHeif() {
        assertTrue(sniff(1, "\u0000\u0000\u0000\u0018", "ftyp", "heic"))
        assertFalse(sniff(1, "\u0000\u0000\u0000\u0018", "ftyp", "avif"))
    }

    @Test
    fun sniffsWebpForKind2AndOthers() {
        assertTrue(sniff(2, "RIFF", "\u0000\u0000\u0000\u0000", "WEBP"))
        assertFalse(sniff(2, "RIFF", "\u0000\u0000\u0000\u0000", "WAVE"))
        assertTrue(sniff(5, "RIFF", "abcd", "WEBP"))
    }

    @Test
    fun forwardsSeekReadAndInitToFormat() {
        val x = ImageExtractor(1)
        val output = object : q_2 {}
        x.format.readResult = -1
        x.a(5, 7)
        x.k(output)
        assertEquals(listOf(5L, 7L), listOf(x.format.seekPosition, x.format.seekTimeUs))
        assertSame(output, x.format.output)
        assertEquals(-1, x.c(l_2(ByteArray(0)), D2_2()))
    }

    @Test
    fun underlyingIsItselfAndSniffDetailsEmpty() {
        for (kind in 0..2) {
            val x = ImageExtractor(kind)
            x.release()
            assertSame(x, x.d())
            assertSame(c0_2.r, x.g())
        }
    }
}
