/*
 * Tests MediaHolder, whose constructors wrap many kinds of target, such as an int kind, a byte
 * array, views, streams, a Matroska extractor, a crypto config or a state flow, and whose methods
 * each act on the wrapped value. Most tests build a holder around one target, call one method and
 * check the target or the return value. Much of the file drives MatroskaExtractor element reading
 * through readBlockElement, readIntegerElement and startElement with small ExtractorInput fakes.
 * Those tests check parsed sample sizes, lacing, track and extractor fields, and parser error
 * messages.
 */
package app.media

import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.util.SparseArray
import android.view.*
import android.view.KeyEvent.*
import android.widget.*
import androidx.appcompat.widget.K1_2
import app.core.*
import com.bumptech.glide.load.data.*
import com.google.android.gms.tasks.Task
import compat.*
import crypto.*
import engine.*
import errors.*
import executor.*
import extractor.*
import header.*
import holders.*
import keys.*
import load.*
import media.*
import mkv.*
import model.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.util.ReflectionHelpers
import pool.*
import recycle.*
import state.*
import text.*
import java.io.*
import java.security.*
import java.util.*
import java.util.concurrent.CountDownLatch
import javax.crypto.spec.*

@RunWith(RobolectricTestRunner::class)
class MediaHolderTest {
    private val ctx = RuntimeEnvironment.getApplication()

    // Serves reads from a fixed byte list and fills with zeros past its end; skips are only
    // recorded and do not move pos.
    class In(vararg b: Int) : ExtractorInput {
        val data = b.map { it.toByte() }
        var pos = 0
        val skipped = ArrayList<Int>()
        override fun skipFully(length: Int) { skipped += length }
        override fun readFully(offset: Int, length: Int, allowEndOfInput: Boolean, target: ByteArray) {
            for (i in offset until offset + length) target[i] = data.getOrElse(pos++) { 0 }
        }
    }

    // Each given type adds a VP9 track at number 1, so a later type replaces an earlier one. A
    // fresh current track and output are set as well.
    private fun mkv(vararg trackTypes: Int) = MatroskaExtractor().apply {
        trackTypes.forEach { tracks.put(1, Track().apply { type = it; codecId = "V_VP9"; output = this }) }
        currentTrack = Track()
        extractorOutput = MatroskaExtractor.Output()
    }

    private fun MatroskaExtractor.read(id: Int, size: Int, input: ExtractorInput) = MediaHolder(this, 0).readBlockElement(id, size, input)

    private fun fails(message: String, f: () -> Unit) =
        assertEquals(message, assertThrows(ParserException::class.java, f).message)

    // Takes value and id pairs; for example, ints(m, 2, 17143) reads the value 2 for element 17143
    // through a new holder.
    private fun ints(m: MatroskaExtractor, vararg valueAndId: Long) =
        valueAndId.toList().chunked(2).forEach { MediaHolder(m, 0).readIntegerElement(it[0], it[1].toInt()) }

    @Test fun kindPicksStartingValue() {
        // Int kinds choose the starting value: 16 gives a WeakHashMap, 3 a HashSet, 8 an
        // Api28Impl, 12 a CryptoConfig, 28 an InstanceFactory and 29 a SparseArray.
        assertEquals(listOf(WeakHashMap::class, HashSet::class, Api28Impl::class, CryptoConfig::class, InstanceFactory::class,
            SparseArray::class), listOf(16, 3, 8, 12, 28, 29).map { MediaHolder(it).value!!::class })
        // Kind 4 starts with null, kind 20 with a ModelSource of kind 7, and kind 21 with a
        // ModelCache of size 500.
        assertEquals(listOf(null, HashSet<Any>(), 7, 500L), listOf(MediaHolder(4).value, MediaHolder(3).value,
            (MediaHolder(20).value as ModelSource).kind, (MediaHolder(21).value as ModelCache).size))
        assertSame(UnInitialized.INSTANCE, MediaHolder(2).getState())
    }

    @Test fun byteArrayIsCopied() {
        val bs = byteArrayOf(1, 2)
        val h = MediaHolder(bs)
        bs[0] = 9
        // Changing the source array afterwards does not reach the held bytes, and this constructor
        // sets kind 13.
        assertEquals("[1, 2, 13]", ((h.value as ByteArray).toList() + h.kind).toString())
    }

    @Test fun typefaceTextViewAndViewHolders() {
        assertSame(Typeface.DEFAULT, MediaHolder(Typeface.DEFAULT).value)
        val tv = TextView(ctx)
        assertSame(tv, (MediaHolder(tv).value as TextViewHelper).view)
        val view = View(ctx)
        assertSame(view, (MediaHolder(view).value as ImeVisibilityController).view)
        // SDK_INT is changed through reflection so the constructor's version check can be
        // exercised.
        fun sdk(level: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)
        sdk(29)
        val old = MediaHolder(view).value as TaggedDelegate
        sdk(35)
        // A holder made under SDK 29 holds a TaggedDelegate of kind 0 rather than an
        // ImeVisibilityController.
        assertEquals(listOf(view, 0, false), listOf(old.target, old.kind, old is ImeVisibilityController))
    }

    @Test fun lengthPrefixedBytes() {
        // Prefixes the data with a four-byte big-endian length; null gives only a zero length.
        assertArrayEquals(byteArrayOf(0, 0, 0, 3, 1, 2, 3), MediaHolder.lengthPrefixed(byteArrayOf(1, 2, 3)))
        assertArrayEquals(ByteArray(4), MediaHolder.lengthPrefixed(null))
    }

    @Test fun onCompleteCountsDown() {
        val latch = CountDownLatch(2)
        // Each onComplete counts the latch down once, here from 2 to 1.
        MediaHolder(latch, 0).onComplete(object : Task<Any>() {})
        assertEquals(1, latch.count)
    }

    private fun reader(vararg b: Int) = MediaHolder(ByteArrayInputStream(ByteArray(b.size) { b[it].toByte() }), 0)

    @Test fun readsUnsignedBytes() {
        // Bytes are read unsigned and big-endian: 0xFF gives 255, and 1 then 2 gives 1 × 256 + 2 =
        // 258. A single byte is too short for readUInt16 and throws EndOfFileException.
        assertEquals(255.toShort(), reader(0xFF).readUInt8())
        assertEquals(258, reader(1, 2).readUInt16())
        assertThrows(EndOfFileException::class.java) { reader(1).readUInt16() }
    }

    @Test fun skipCountsBytesSkipped() {
        val h = reader(*IntArray(10))
        // A negative count skips nothing. Over ten bytes, skipping 4 and then 10 reports 4 and
        // then the 6 bytes left.
        assertEquals(listOf(0L, 4L, 6L), listOf(h.skip(-1), h.skip(4), h.skip(10)))
        val stalling = object : ByteArrayInputStream(ByteArray(3)) { override fun skip(n: Long) = 0L }
        // Even though the stream's skip returns 0, the holder still gets through the three bytes
        // and reports 3 for a request of 5.
        assertEquals(3L, MediaHolder(stalling, 0).skip(5))
    }

    @Test fun createBuildsEngineJob() {
        val e = List(4) { TaskExecutor() }
        val l = List(2) { EngineListener() }
        val pool = DiskPool()
        // K1_2 bundles four executors, two listeners and a pool, and create copies each one into
        // the matching job field in order.
        val job = MediaHolder(K1_2(e[0], e[1], e[2], e[3], l[0], l[1], pool), 0).create()
        assertEquals(e + l + pool, listOf(job.diskCacheExecutor, job.sourceExecutor, job.sourceUnlimitedExecutor,
            job.animationExecutor, job.jobListener, job.resourceListener, job.pool))
    }

    @Test fun assetFetcher() {
        // With a null target, buildFetcher with assets and a path gives an asset fetcher of kind
        // 0.
        val f = MediaHolder(null, 0).buildFetcher(ctx.assets, "a.png") as j_2
        assertEquals(listOf(ctx.assets, "a.png", 0), listOf(f.assets, f.file, f.kind))
    }

    @Test fun uriFetcher() {
        val uri = Uri.EMPTY
        // With a resolver as target, buildFetcher with a uri gives a fetcher of kind 1 holding
        // that resolver and uri.
        val f = MediaHolder(ctx.contentResolver, 0).buildFetcher(uri) as a_2
        assertEquals(listOf(ctx.contentResolver, uri, 1), listOf(f.resolver, f.uri, f.kind))
    }

    @Test fun buildPicksLoaderByKind() {
        val f = MultiLoaderFactory()
        // Kind 19 builds an asset loader whose factory is the holder, kind 20 a source loader over
        // the held value, and kind 0 a UriLoader.
        val assets = MediaHolder(ctx.assets, 19)
        val a = assets.build(f) as AssetUriLoader
        assertEquals(listOf(ctx.assets, 0, assets), listOf(a.assets, a.kind, a.factory))
        val src = MediaHolder(20)
        (src.build(f) as SourceModelLoader).let { assertEquals(listOf(src.value, 1), listOf(it.source, it.kind)) }
        val other = MediaHolder(0)
        assertSame(other, (other.build(f) as UriLoader).factory)
    }

    @Test fun mapsKeyChordsElseDefault() {
        val h = MediaHolder(DefaultKeyMapping(mapOf(KEYCODE_H to 99, KEYCODE_A to 7)), 0)
        val ctrlShift = META_CTRL_ON or META_SHIFT_ON
        // Ctrl-shift, ctrl, shift and alt chords on certain keys map to fixed codes, and other
        // keys fall back to the default mapping. For example, H with ctrl gives 20, but H with
        // ctrl and shift gives the default 99.
        for ((key, meta, want) in listOf(Triple(KEYCODE_DPAD_LEFT, ctrlShift, 35), Triple(KEYCODE_H, META_CTRL_ON, 20),
            Triple(KEYCODE_MOVE_END, META_SHIFT_ON, 42), Triple(KEYCODE_FORWARD_DEL, META_ALT_ON, 25),
            Triple(KEYCODE_H, ctrlShift, 99), Triple(KEYCODE_A, 0, 7)))
            assertEquals(want, h.map(KeyEvent(0, 0, ACTION_DOWN, key, 0, meta)))
    }

    @Test fun encodeCopiesStreamIntoFile() {
        val pool = ArrayPool()
        val data = ByteArray(100000) { it.toByte() }
        val file = File.createTempFile("enc", null)
        // Copies 100000 bytes through a pooled buffer; encoding into a directory instead of a file
        // fails and returns false.
        assertTrue(MediaHolder(pool, 0).encode(ByteArrayInputStream(data), file, LoadParams()))
        assertArrayEquals(data, file.readBytes())
        assertFalse(MediaHolder(pool, 0).encode(ByteArrayInputStream(data), file.parentFile!!, LoadParams()))
        // After both calls, exactly one 65536-byte buffer has been returned to the pool.
        assertEquals(listOf(65536), pool.free.map { it.size })
    }

    @Test fun readsBlockWithEachLacing() {
        val m = mkv(1)
        // For a SimpleBlock, 0x81 names track 1 and two timecode bytes and a flag byte follow. The
        // remaining 16 of the 20 bytes form one sample, and blockState is back at 0 after the
        // commit.
        m.read(163, 20, In(0x81, 0xFF, 0xFE, 0x80))
        assertEquals(listOf(16, 0), listOf(m.blockSampleSizes!![0], m.blockState))
        assertArrayEquals(longArrayOf(-2000, 1, 16, 0), m.commits.single())
        // Each row gives the lacing header, element size and sample sizes. Fixed lacing (0x04,
        // count 2) splits 14 − 5 header bytes = 9 into 3, 3, 3. Xiph lacing (0x02) reads 255 + 10
        // = 265 and 5, leaving 280 − 8 − 270 = 2. EBML lacing (0x06) reads 1, leaving 10 − 6 − 1 =
        // 3.
        for ((head, size, want) in listOf(Triple(intArrayOf(0x04, 2), 14, listOf(3, 3, 3)),
            Triple(intArrayOf(0x02, 2, 255, 10, 5), 280, listOf(265, 5, 2)), Triple(intArrayOf(0x06, 1, 0x81), 10, listOf(1, 3)))) {
            val x = mkv(1)
            x.read(161, size, In(0x81, 0, 0, *head))
            assertEquals(listOf(want, want, 2, 0), listOf(x.blockSampleSizes!!.take(want.size), x.samples.map { it.size }, x.blockState, x.blockFlags))
        }
        // A zero byte has no varint length bit set, so EBML lacing fails.
        fails("No valid varint length mask found") { mkv(1).read(161, 10, In(0x81, 0, 0, 0x06, 1, 0)) }
        val unknown = mkv()
        val input = In(0x81)
        // With no matching track, the rest of the block after the one-byte track number is
        // skipped: 9 − 1 = 8.
        unknown.read(163, 9, input)
        assertEquals(listOf(listOf(8), 0), listOf(input.skipped, unknown.blockState))
        // A type-2 track gives blockFlags 1 for a flagless block, where the type-1 tracks above
        // gave 0.
        assertEquals(1, mkv(2).apply { read(161, 5, In(0x81, 0, 0, 0)) }.blockFlags)
    }

    @Test fun blockAdditionalOnlyMidBlock() {
        val m = mkv(1)
        val idle = In(1, 2)
        // Outside a block, where the state is 0, element 165 reads nothing from the input.
        m.read(165, 2, idle)
        m.apply { blockState = 2; blockAdditionalId = 4; blockTrackNumber = 1 }
        // In block state 2, with additional id 4 on the VP9 track, the two bytes are stored as
        // block additional data.
        m.read(165, 2, In(1, 2))
        assertEquals(listOf(0, 2, 1), listOf(idle.pos, m.blockAdditionalData.limit, m.blockAdditionalData.data[0].toInt()))
        m.tracks[1].codecId = "V_VP8"
        val skip = In(1, 2)
        // Once the track codec is VP8, the same element is skipped.
        m.read(165, 2, skip)
        assertEquals(listOf(2), skip.skipped)
    }

    @Test fun readsBinaryElements() {
        val m = mkv()
        // Element 21419 becomes the seek id read big-endian (0x1234), 25506 the codec private
        // bytes, and 18402 the crypto key with mode 1. Only the last two are recorded in
        // checkedIds.
        m.read(21419, 2, In(0x12, 0x34))
        m.read(25506, 3, In(7, 8, 9))
        m.read(18402, 1, In(5))
        assertEquals(0x1234, m.seekEntryId)
        assertArrayEquals(byteArrayOf(7, 8, 9), m.currentTrack.codecPrivate)
        assertEquals(listOf(1, 5), m.currentTrack.cryptoData.let { listOf(it.mode, it.key[0].toInt()) })
        assertEquals(listOf(25506, 18402), m.checkedIds)
        // An id outside these raises a ParserException that names it.
        fails("Unexpected id: 99") { m.read(99, 1, In(0)) }
    }

    @Test fun rejectsUnsupportedHeaderValues() {
        // A read version of 2 or 3 is rejected for these header fields, while 1 is accepted.
        fails("EBMLReadVersion 2 not supported") { ints(mkv(), 2, 17143) }
        fails("DocTypeReadVersion 3 not supported") { ints(mkv(), 3, 17029) }
        ints(mkv(), 1, 17143)
    }

    @Test fun setsTrackFields() {
        val m = mkv()
        val t = m.currentTrack.apply { stereoMode = -1; colorRange = -1; flagDefault = true }
        // Stereo mode 7 is ignored and leaves -1. Color range input 1 gives 2, 0 for 136 clears
        // flagDefault, and bits per channel becomes 42. Transfer input 16 gives 6, and color info
        // gets marked present.
        ints(m, 7, 21432, 1, 21945, 0, 136, 42, 21938, 16, 21946)
        assertEquals(listOf(-1, 2, false, 42, true, 6), listOf(t.stereoMode, t.colorRange, t.flagDefault, t.bitsPerChannel, t.hasColorInfo, t.colorTransfer))
        ints(m, 3, 21432)
        // A supported stereo mode such as 3 is applied, as 1.
        assertEquals(1, t.stereoMode)
    }

    @Test fun setsExtractorFields() {
        val m = mkv().apply { segmentContentPosition = 100; cueClusterPositions = LongList(1) }
        // The seek position is relative to the segment start, so 50 + 100 = 150; only one cluster
        // position, 8, ends up in the list.
        ints(m, 50, 21420, 8, 241, 9, 241, 5, 1)
        assertEquals(listOf<Any>(150L, 1, 8L), listOf(m.seekEntryPosition, m.cueClusterPositions.size, m.cueClusterPositions.values[0]))
    }

    @Test fun startsElements() {
        val m = mkv()
        val h = MediaHolder(m, 0)
        // Starting a track (174) resets the current track's defaults, for example width -1, sample
        // rate 8000 and language eng.
        h.startElement(0, 174, 0)
        m.currentTrack.let { assertEquals(listOf(-1, 1000, 200, 8000, "eng", -1f), listOf(it.width,
            it.maxContentLuminance, it.maxFrameAverageLuminance, it.sampleRate, it.language, it.whitePointChromaticityY)) }
        // A repeated Segment at the same position is accepted, but one at a different position
        // throws.
        h.startElement(10, 408125543, 5)
        h.startElement(10, 408125543, 5)
        fails("Multiple Segment elements not supported") { h.startElement(20, 408125543, 5) }
        // Starting Cluster twice still publishes only one seek map: an unseekable one with
        // duration -9223372036854775807.
        h.startElement(0, 524531317, 0)
        h.startElement(0, 524531317, 0)
        assertEquals(-9223372036854775807L, (m.extractorOutput.seekMaps.single() as seek.UnseekableSeekMap).durationUs)
        m.extractorOutput = null
        // Starting element 160 needs an output, so a null output throws NullPointerException.
        assertThrows(NullPointerException::class.java) { h.startElement(0, 160, 0) }
    }

    @Test fun hideViewGoesGoneOnlyWithParent() {
        val got = ArrayList<Int>()
        val views = listOf(View(ctx), View(ctx).also { FrameLayout(ctx).addView(it) })
        // Each callback receives 0. A view with a parent becomes GONE, while an unparented view
        // stays VISIBLE.
        views.forEach { MediaHolder(callback.IntCallback { got += it }, 0).hideView(it) }
        assertEquals(listOf(View.VISIBLE, View.GONE, 0, 0), views.map { it.visibility } + got)
    }

    @Test fun derivesAesKeyWithSha256() {
        val h = MediaHolder(12)
        val p = List(5) { byteArrayOf(it.toByte()) }
        // Swapping the first two parts (a = 0 or 1) shows that argument order changes the derived
        // key.
        val derive = { a: Int -> h.deriveKey(SecretKeySpec(byteArrayOf(1, 2), "H"), p[a], p[1 - a], p[2], p[3], p[4]) }
        // The expected key is SHA-256 over the bytes 0, 0, 0, 1, then the secret 1, 2, then the
        // five parts in order.
        val want = MessageDigest.getInstance("SHA-256").digest(byteArrayOf(0, 0, 0, 1, 1, 2, 0, 1, 2, 3, 4))
        assertEquals(listOf("AES", want.toList(), false), derive(0).let { listOf(it.algorithm, it.encoded.toList(), want.contentEquals(derive(1).encoded)) })
        (h.value as CryptoConfig).provider = object : Provider("none", "1", "") {}
        assertTrue(assertThrows(CryptoException::class.java) { derive(0) }.message!!.startsWith("Couldn't get message digest for KDF: "))
    }

    // Starts a state flow at start, feeds each next state through updateState and returns the
    // state it ends with.
    private fun update(start: State, vararg next: State) =
        MediaHolder(kotlinx.coroutines.flow.MutableStateFlow<Any?>(start), 0).apply { next.forEach { updateState(it) } }.getState()

    @Test fun updateStateKeepsNewestData() {
        val v1 = Data("a", 1)
        val v2 = Data("c", 2)
        val fin = Final(Exception())
        // Data replaces older Data only with a higher version, so a second version-1 value is
        // ignored. Final is never replaced, while a ReadException is replaced by new Data.
        assertEquals(listOf(v1, v2, fin, v1), listOf(update(UnInitialized.INSTANCE, v1, Data("b", 1)), update(v1, v2),
            update(fin, v2), update(ReadException(Exception(), 0), v1)))
    }

    @Test fun snapshotIsLiveReadOnlyView() {
        val h = MediaHolder(0)
        // The snapshot is a live read-only view of the set: later additions show through it, and
        // writing through it throws.
        val view = h.snapshot()
        (h.value as HashSet<Any>).add("x")
        assertEquals(setOf("x"), view)
        assertThrows(UnsupportedOperationException::class.java) { (view as MutableSet<Any?>).add("y") }
    }
}
