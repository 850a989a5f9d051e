/*
 * Checks ImageExtractor for kinds 0, 1 and 2, whose format has the mime type image/avif,
 * image/heif and image/webp in that order. Inputs are strings encoded as ISO-8859-1, so each
 * character below 256 becomes exactly one byte of the same value.
 */
package image.extractor

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import y2.l_2

@RunWith(RobolectricTestRunner::class)
class ImageExtractorTest {
    private fun input(s: String) = l_2(s.toByteArray(Charsets.ISO_8859_1))
    private fun sniff(kind: Int, s: String) = ImageExtractor(kind).f(input(s))

    @Test
    fun mimeTypePerKind() = assertEquals(listOf("image/avif", "image/heif", "image/webp"),
        listOf(0, 1, 2).map { ImageExtractor(it).format.mimeType })

    @Test
    fun sniffsAvif() {
        assertTrue(sniff(0, "\u0000\u0000\u0000\u001cftypavif"))
        assertFalse(sniff(0, "\u0000\u0000\u0000\u001cftypheic"))
        val moov = input("\u0000\u0000\u0000\u001cmoovavif")
        // With moov in place of ftyp the result is false, and the input records exactly one peek.
        assertFalse(ImageExtractor(0).f(moov))
        assertEquals(1, moov.peeks)
    }

    @Test
    fun sniffsHeif() = assertTrue(sniff(1, "\u0000\u0000\u0000\u0018ftypheic"))

    @Test
    fun sniffsWebpForKind2AndOthers() =
        assertEquals(listOf(true, false), listOf("RIFF0000WEBP", "RIFF0000WAVE").map { sniff(2, it) })

    @Test
    fun forwardsSeekReadAndInitToFormat() {
        val x = ImageExtractor(1)
        val output = object : y2.q_2 {}
        x.format.readResult = -1
        // a(5, 7) sets the format's seekPosition to 5 and seekTimeUs to 7. k passes the output
        // object on, and c returns the format's readResult, -1 here.
        x.a(5, 7)
        x.k(output)
        assertEquals(listOf(5L, 7L, output, -1), listOf(x.format.seekPosition, x.format.seekTimeUs, x.format.output, x.c(input(""), L.D2_2())))
    }

    @Test
    fun underlyingIsItselfAndSniffDetailsEmpty() {
        for (kind in 0..2) {
            val x = ImageExtractor(kind)
            x.release()
            assertSame(x, x.d())
            assertSame(R5.c0_2.r, x.g())
        }
    }
}
