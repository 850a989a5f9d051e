/*
 * Exercises AppUtils, whose instances behave by the kind given to the constructor: the object
 * construct() returns, the empty chunk iterator, buffers, outlines, toString and discarding track
 * outputs. Its companion covers class-file checks, closing, codecs, native library and ABI lookups
 * in APKs, fallback selection and retry delays. Temporary APKs from apk() reach those lookups
 * through the application's sourceDir, which tests set before use.
 */
package autofill

import android.content.Context
import android.graphics.RectF
import android.media.MediaFormat
import android.util.Base64
import buffer.SampleBuffer
import channel.PlatformChannel
import codec.CodecConfig
import codec.CodecInfo
import com.google.gson.internal.LinkedTreeMap
import core.Toolbox
import datasource.DataSourceFailure
import datasource.HttpStatusException
import engine.Messenger
import extractor.DiscardingTrackOutput
import fallback.FallbackSelection
import fs.FilePath
import geometry.Bounds
import graphics.RectangleOutline
import java.io.*
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import loaderror.LoadErrorInfo
import media.ParserException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import policy.FallbackOptions
import unit.Density
import unit.LayoutDirection

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val u = AppUtils(0)

    /**
     * Writes a zip holding only empty entries with the given names and returns its path; the file
     * is not deleted afterwards.
     */
    private fun apk(vararg entries: String): String {
        val f = File.createTempFile("app", ".apk")
        ZipOutputStream(FileOutputStream(f)).use { z -> entries.forEach { z.putNextEntry(ZipEntry(it)); z.closeEntry() } }
        return f.path
    }

    private fun info(e: Throwable, count: Int = 1) = LoadErrorInfo(e, count)

    @Test fun constructByKind() {
        // Kinds 18 and 19 choose the two map types and kind 0 a deque, and each call returns a new
        // object.
        assertTrue(AppUtils(18).construct() is ConcurrentHashMap<*, *>)
        assertTrue(AppUtils(19).construct() is LinkedTreeMap<*, *>)
        assertTrue(u.construct() is ArrayDeque<*>)
        assertNotSame(u.construct(), u.construct())
    }

    @Test fun chunkIteratorIsEmpty() {
        // The iterator has no chunks, so both time getters throw.
        assertFalse(u.next())
        assertThrows(NoSuchElementException::class.java) { u.getChunkStartTime() }
        assertThrows(NoSuchElementException::class.java) { u.getChunkEndTime() }
    }

    @Test fun createBufferLoadsTwiceTheSize() {
        // A request for 1024 yields a buffer with capacity 2048.
        assertEquals(2048, (u.createBuffer(1024) as SampleBuffer).data!!.capacity())
    }

    @Test fun createOutlineIsRectangleOfSize() {
        // 3f's raw bits sit in the upper 32 and 4f's in the lower, so the outline is a 3 by 4
        // rectangle at the origin whatever the direction and density.
        val size = (3f.toRawBits().toLong() shl 32) or 4f.toRawBits().toLong()
        val o = u.createOutline(size, LayoutDirection.Rtl, object : Density {}) as RectangleOutline
        assertEquals(Bounds(0f, 0f, 3f, 4f), o.rect)
    }

    @Test fun toStringByKind() {
        // Kind 3 names itself RectangleShape, while kind 0 keeps the default class@hash form.
        assertEquals("RectangleShape", AppUtils(3).toString())
        assertTrue(u.toString().startsWith("autofill.AppUtils@"))
    }

    @Test fun outputSinkDiscards() {
        // Each track call returns a new discarding output, and the other sink calls must not
        // throw.
        val t = u.track(1, 2)
        assertTrue(t is DiscardingTrackOutput)
        assertNotSame(t, u.track(1, 2))
        u.endTracks(); u.setSeekMap(object : extractor.SeekMap {}); u.receive("x")
    }

    @Test fun encodeListRoundTrips() {
        // The list is Java-serialized and Base64-encoded with flags 0, so decoding and readObject
        // recover it. A non-serializable element throws.
        val s = u.encodeList(listOf("a", 1))
        assertEquals(listOf("a", 1), ObjectInputStream(ByteArrayInputStream(Base64.decode(s, 0))).readObject())
        assertThrows(NotSerializableException::class.java) { u.encodeList(listOf(Any())) }
    }

    @Test fun resolveMode() {
        assertEquals(6, u.resolveMode(7))
        assertEquals(3, u.resolveMode(6))
    }

    @Test fun createAdapterStartsCodec() {
        // The codec is created by the name in CodecInfo; a null format makes creation fail.
        val format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)
        val adapter = u.createAdapter(CodecConfig(CodecInfo("c2.test.decoder"), format, null, null)) as Toolbox
        assertEquals("c2.test.decoder", adapter.codec.name)
        assertThrows(Exception::class.java) { u.createAdapter(CodecConfig(CodecInfo("c2.x"), null, null, null)) }
    }

    @Test fun messengerConstructorRegistersHandler() {
        val m = Messenger()
        // This constructor sets kind 11 and registers a handler on flutter/deferredcomponent that
        // targets the new object, with handler kind 1.
        val a = AppUtils(m)
        assertEquals(11, a.kind)
        val handler = (m.channels["flutter/deferredcomponent"] as PlatformChannel).handler!!
        assertSame(a, handler.target)
        assertEquals(1, handler.kind)
    }

    @Test fun isNotClassFile() {
        // The .class check ignores case, so B.CLASS counts as a class file.
        assertFalse(AppUtils.isNotClassFile(FilePath("a/B.CLASS")))
        assertTrue(AppUtils.isNotClassFile(FilePath("a/b.txt")))
    }

    @Test fun closeQuietly() {
        var closed = 0
        // An IOException from close is swallowed and null is ignored, while other exceptions
        // propagate.
        AppUtils.closeQuietly { closed++; throw IOException() }
        AppUtils.closeQuietly(null)
        assertEquals(1, closed)
        assertThrows(IllegalStateException::class.java) { AppUtils.closeQuietly { throw IllegalStateException() } }
    }

    @Test fun createCodecByName() {
        assertEquals("c2.test.decoder", AppUtils.createCodec(CodecConfig(CodecInfo("c2.test.decoder"), null, null, null)).name)
    }

    @Test fun findLibraryEntry() {
        // ABIs are tried in order, and each lib/<abi>/<name> path is logged before the first
        // present entry is returned. No match gives null, and a null helper throws.
        context.applicationInfo.sourceDir = apk("lib/arm64-v8a/libfoo.so")
        val h = AppUtils.findLibraryEntry(context, arrayOf("x86", "arm64-v8a"), "libfoo.so", Toolbox.getInstance())
        assertEquals("lib/arm64-v8a/libfoo.so", h!!.entry.name)
        assertTrue(ShadowLog.getLogsForTag("Toolbox").any { it.msg.startsWith("Looking for lib/x86/libfoo.so") })
        assertNull(AppUtils.findLibraryEntry(context, arrayOf("x86"), "libfoo.so", Toolbox.getInstance()))
        assertThrows(NullPointerException::class.java) { AppUtils.findLibraryEntry(context, arrayOf("x86"), "libfoo.so", null) }
    }

    @Test fun getFallbackSelection() {
        // A 404 with options (1, 2) yields 300000 with 1, and with only 2 it yields 60000 with 2.
        // A 401 or a non-HTTP IOException gives null.
        val e404 = info(HttpStatusException(404))
        assertEquals(FallbackSelection(300000L, 1), AppUtils.getFallbackSelection(FallbackOptions(1, 2), e404))
        assertEquals(FallbackSelection(60000L, 2), AppUtils.getFallbackSelection(FallbackOptions(2), e404))
        assertNull(AppUtils.getFallbackSelection(FallbackOptions(1), info(HttpStatusException(401))))
        assertNull(AppUtils.getFallbackSelection(FallbackOptions(1), info(IOException())))
    }

    @Test fun linePath() {
        val r = RectF()
        AppUtils.linePath(1f, 2f, 5f, 7f).computeBounds(r, true)
        assertEquals(RectF(1f, 2f, 5f, 7f), r)
    }

    @Test fun getRetryDelay() {
        // Error count 3 gives 2000 and count 7 gives 5000.
        assertEquals(2000L, AppUtils.getRetryDelay(info(IOException(), 3)))
        assertEquals(5000L, AppUtils.getRetryDelay(info(IOException(), 7)))
        val unset = -9223372036854775807L
        // A parser error and DataSourceFailure 2008 both give the unset value, while 2007 is
        // treated like a plain IOException.
        assertEquals(unset, AppUtils.getRetryDelay(info(ParserException.createForMalformedContainer(null, "bad"), 3)))
        assertEquals(unset, AppUtils.getRetryDelay(info(IOException(DataSourceFailure(2008)), 3)))
        assertEquals(2000L, AppUtils.getRetryDelay(info(IOException(DataSourceFailure(2007)), 3)))
    }

    @Test fun getSupportedAbis() {
        // Only ABIs containing libfoo.so are reported, so x86 with libbar is left out. A missing
        // split APK does not stop the scan.
        context.applicationInfo.sourceDir = apk("lib/x86_64/libfoo.so", "lib/arm64-v8a/libfoo.so", "lib/x86/libbar.so")
        context.applicationInfo.splitSourceDirs = arrayOf("/no/such.apk")
        assertEquals(setOf("x86_64", "arm64-v8a"), AppUtils.getSupportedAbis(context, "libfoo.so").toSet())
        // No open descriptor may still point at the base APK once the scan is done.
        assertTrue(File("/proc/self/fd").listFiles()!!.none { it.canonicalPath == File(context.applicationInfo.sourceDir).canonicalPath })
    }

    @Test fun getApkPaths() {
        // Split paths follow the base path, and null splits leave only the base.
        context.applicationInfo.sourceDir = "/a.apk"
        context.applicationInfo.splitSourceDirs = arrayOf("/b.apk")
        assertArrayEquals(arrayOf("/a.apk", "/b.apk"), AppUtils.getApkPaths(context))
        context.applicationInfo.splitSourceDirs = null
        assertArrayEquals(arrayOf("/a.apk"), AppUtils.getApkPaths(context))
    }
}
