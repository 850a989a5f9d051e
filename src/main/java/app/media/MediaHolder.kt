/*
 * Bundles many unrelated roles into one holder whose untyped value field is set by the constructor
 * used, together with the kind code. Most methods cast value to the one type they need, so a
 * method only works on a holder built for that role and otherwise fails at the cast. The roles are
 * key-event mapping with a fallback mapping, reading and skipping bytes on an InputStream, copying
 * a stream to a file through a pooled buffer, building fetchers, loaders and engine jobs, a
 * hash-based key derivation, a versioned state held in a MutableStateFlow, and three callbacks
 * that drive a MatroskaExtractor. Those callbacks share the extractor's fields: startElement opens
 * a track or resets per-element flags, readIntegerElement and readBlockElement then fill the
 * current track or block, and blockState carries one block through states 0, 1 and 2.
 */
package app.media

import bytes.ByteUtils

import callback.IntCallback

import compat.Api28Impl

import completion.CompletionListener

import crypto.CryptoConfig

import engine.EngineJob
import engine.EngineListener

import errors.CryptoException

import executor.TaskExecutor

import extractor.CryptoData
import extractor.ExtractorInput

import fallback.FallbackImpl

import fetch.UriFetcherFactory

import header.ByteReader
import header.EndOfFileException

import holders.InstanceFactory

import input.Key
import input.KeyEvents

import app.core.ImeVisibilityController
import app.core.TaggedDelegate

import keys.DefaultKeyMapping
import keys.KeyMapping
import keys.MappedKeys

import load.Encoder
import load.LoadParams

import media.ColorInfo
import media.ParserException

import mkv.LongList
import mkv.MatroskaExtractor
import mkv.Track

import model.AssetFetcherFactory
import model.AssetUriLoader
import model.LoaderFactory
import model.ModelCache
import model.ModelLoader
import model.ModelSource
import model.MultiLoaderFactory
import model.PoolFactory
import model.SourceModelLoader
import model.UriLoader

import numbers.OverflowException

import pool.DiskPool

import recycle.ArrayPool

import seek.UnseekableSeekMap

import state.Data
import state.Final
import state.ReadException
import state.State
import state.UnInitialized

import text.TextViewHelper

import util.Checks

import android.content.ContentResolver
import android.content.res.AssetManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.K1_2
import androidx.datastore.preferences.protobuf.k0_2

import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.j_2
import com.google.android.gms.tasks.Task

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch

import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The meaning of value depends on kind. For example, kind 2 holds a MutableStateFlow for getState
 * and updateState, kind 12 holds a CryptoConfig for deriveKey, and kinds 19 and 20 choose the
 * loader in build.
 */
class MediaHolder(
    @JvmField
    var value            : Any?,
    @JvmField
    val kind             : Int
) : KeyMapping, UriFetcherFactory, CompletionListener, LoaderFactory, AssetFetcherFactory, Encoder, PoolFactory, ByteReader {

    companion object {
        /**
         * The field is volatile, so a holder stored here by one thread is seen by reads on other
         * threads.
         */
        @Volatile
        @JvmField
        var instance: MediaHolder? = null

        /**
         * A null input is treated as an empty array. In that case the prefix is computed for size
         * 0 and no payload bytes follow it.
         */
        @JvmStatic
        fun lengthPrefixed(data: ByteArray?): ByteArray {
            val bytes = data ?: ByteArray(0)
            return ByteUtils.concat(k0_2.c0(bytes.size), bytes)
        }
    }

    /**
     * The kind picks the object that value starts with. Any kind not listed gets an empty HashSet,
     * which is the form snapshot expects. On API 28 and later, kind 8 gets Api28Impl instead of
     * the fallback.
     */
    constructor(kind: Int) : this(null, kind) {

        value = when (kind) {
            2 -> MutableStateFlow<Any?>(UnInitialized.INSTANCE)
            4 -> null
            8 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Api28Impl() else FallbackImpl(8)
            12 -> CryptoConfig()
            16 -> WeakHashMap<Any, Any>()
            20 -> ModelSource(7)
            21 -> ModelCache(500L)
            28 -> InstanceFactory.create()
            29 -> SparseArray<Any>(10)
            else -> HashSet<Any>()
        }
    }

    /**
     * The array is copied, so later writes to the caller's array do not reach the holder.
     */
    constructor(bytes: ByteArray) : this(bytes.copyOf(), 13)

    constructor(value: Typeface) : this(value as Any, 15)

    constructor(value: TextView) : this(TextViewHelper(value) as Any, 10)

    /**
     * On API R and later the controller also gets view assigned after construction. Below R a
     * TaggedDelegate wraps the view instead; both cases use kind 1.
     */
    constructor(view: View): this(null, 1) {
        value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ImeVisibilityController(view, 0).apply {
                this.view = view
            }
        } else {
            TaggedDelegate(view, 0)
        }
    }
    /**
     * The task itself is ignored, so any completion, successful or not, counts the latch down by
     * one.
     */
    override fun onComplete(task: Task<*>) = (value as CountDownLatch).countDown()

    /**
     * The stream's -1 end marker becomes EndOfFileException. Any other result is an unsigned byte
     * from 0 to 255.
     */
    override fun readUInt8(): Short {
        val byteValue = (value as InputStream).read()
        if (byteValue == -1) throw EndOfFileException()
        return byteValue.toShort()
    }

    /**
     * Big-endian: the first byte read is the high byte. For example, bytes 0x12 then 0x34 give
     * 0x1234 = 4660. End of stream on either byte throws.
     */
    override fun readUInt16(): Int {
        val hi = readUInt8()
        return (hi.toInt() shl 8) or readUInt8().toInt()
    }

    /**
     * The seven fields of the K1_2 value are cast and passed to EngineJob in declaration order, so
     * that order must match the constructor's parameters.
     */
    override fun create()=
        (value as K1_2).run {
            EngineJob(
                n as TaskExecutor,
                o as TaskExecutor,
                p as TaskExecutor,
                q as TaskExecutor,
                r as EngineListener,
                s as EngineListener,
                t as DiskPool
            )
        }

    /**
     * Returns how many bytes were actually skipped, which is less than requested only at end of
     * stream. A negative request skips nothing and returns 0.
     */
    override fun skip(position: Long): Long {
        if (position < 0) return 0L
        var remaining = position

        // InputStream.skip may return 0 before end of stream. In that case one byte is read
        // instead, which both moves forward and detects the end. Example: a request of 10 with 4
        // bytes left skips 4, then read returns -1, so the method returns 4.
        while (remaining > 0) {
            val stream = value as InputStream
            val skipped = stream.skip(remaining)

            if (skipped > 0) {
                remaining -= skipped
            } else {
                if (stream.read() == -1) break
                --remaining
            }
        }

        return position - remaining
    }

    /**
     * Builds the fetcher from the manager and file name alone; value is not used.
     */
    override fun buildFetcher(
        manager: AssetManager,
        fileName: String
    ): DataFetcher<*> = j_2(manager, fileName, 0)

    /**
     * Modifier checks run in a fixed order: Shift+Ctrl, then Ctrl, then Shift, then Alt. A key is
     * matched only against the list of the first combination held. Ctrl+Shift+H therefore gives 0
     * here, because H is only listed under Ctrl alone.
     */
    override fun map(event: KeyEvent): Int {

        var result = 0
        if (event.isShiftPressed && event.isCtrlPressed) {
            val key = KeyEvents.key(event)
            when {
                Key.same(key, MappedKeys.directionLeft) -> result = 35
                Key.same(key, MappedKeys.directionRight) -> result = 36
                Key.same(key, MappedKeys.directionUp) -> result = 38
                Key.same(key, MappedKeys.directionDown) -> result = 37
            }
        } else if (event.isCtrlPressed) {
            val key = KeyEvents.key(event)
            when {
                Key.same(key, MappedKeys.directionLeft) -> result = 4
                Key.same(key, MappedKeys.directionRight) -> result = 3
                Key.same(key, MappedKeys.directionUp) -> result = 6
                Key.same(key, MappedKeys.directionDown) -> result = 5
                Key.same(key, MappedKeys.keyH) -> result = 20
                Key.same(key, MappedKeys.delete) -> result = 23
                Key.same(key, MappedKeys.backspace) -> result = 22
                Key.same(key, MappedKeys.backslash) -> result = 43
            }
        } else if (event.isShiftPressed) {
            val key = KeyEvents.key(event)
            when {
                Key.same(key, MappedKeys.moveHome) -> result = 41
                Key.same(key, MappedKeys.moveEnd) -> result = 42
            }
        } else if (event.isAltPressed) {
            val key = KeyEvents.key(event)
            when {
                Key.same(key, MappedKeys.backspace) -> result = 24
                Key.same(key, MappedKeys.delete) -> result = 25
            }
        }
        // A result of 0 means no match, and the event is then passed to the DefaultKeyMapping held
        // in value.
        return if (result == 0) (value as DefaultKeyMapping).map(event) else result
    }

    /**
     * value must be the ContentResolver the fetcher reads the uri through.
     */
    override fun buildFetcher(uri: Uri): DataFetcher<*> {
        return com.bumptech.glide.load.data.a_2(value as ContentResolver, uri, 1)
    }

    /**
     * Kind 19 expects value to be an AssetManager and kind 20 a ModelSource. Every other kind
     * builds a UriLoader that uses this holder as its fetcher factory.
     */
    override fun build(factory: MultiLoaderFactory): ModelLoader = when(kind) {
        19 -> AssetUriLoader(value as AssetManager, 0, this)
        20 -> SourceModelLoader(value as ModelSource, 1)
        else -> UriLoader(this)
    }


    /**
     * Copies obj, which must be an InputStream, into file. Returns true only when the whole stream
     * was written and the file closed without an IOException; a failure is logged at debug level
     * and returns false. The input stream is left open.
     */
    override fun encode(
        obj: Any,
        file: File,
        options: LoadParams
    ) : Boolean {
        var output: OutputStream? = null
        val stream = obj as InputStream
        var copied = false
        val arrayPool = value as ArrayPool
        // The 64 KiB buffer is borrowed from the ArrayPool held in value and handed back in
        // finally, whether or not the copy succeeded.
        val bytes = arrayPool.get(65536, ByteArray::class.java) as ByteArray
        try {
            output = FileOutputStream(file)
            var read: Int
            while (true) {
                read = stream.read(bytes)
                if (read == -1) break
                output.write(bytes, 0, read)
            }

            // A close that fails here skips copied = true, so a write that is not flushed counts
            // as a failure.
            output.close()
            copied = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // On success the stream is already closed here. This second close covers the failure
            // path, and any exception it throws is ignored so the buffer still goes back to the
            // pool.
            try {
                output?.close()
            } catch (ignored: IOException) {
            }
            arrayPool.put(bytes)
        }

        return copied
    }

    /**
     * Handles binary elements for a MatroskaExtractor held in value. Ids 161 and 163 are blocks
     * parsed through blockState: 0 reads the track number, 1 reads the timecode, flags and lace
     * sizes, and 2 writes samples. Because the state lives in the extractor, steps already done
     * are not repeated. Any id not listed throws ParserException.
     */
    fun readBlockElement(id: Int, size: Int, input: ExtractorInput) {
        val bytes: ByteArray
        val idBytes: ByteArray
        val extractor = value as MatroskaExtractor
        val tracks = extractor.tracks
        // offset counts the header bytes in scratch: two timecode bytes, one flags byte and one
        // lace count byte, so lace sizes start at index 4.
        var offset = 4
        when (id) {
            161, 163 -> {
                val state = extractor.blockState
                val scratch = extractor.scratch
                // The track number is read as an unsigned varint of at most 8 bytes. Its byte
                // length is kept because every later sample size is measured from the element size
                // minus that length.
                if (state == 0) {
                    val binaryReader = extractor.varintReader
                    extractor.blockTrackNumber =
                        binaryReader.readUnsignedVarint(input, false, true, 8)
                            .toInt()
                    extractor.blockTrackNumberLength = binaryReader.lastLength
                    extractor.blockDurationUs = -9223372036854775807L
                    extractor.blockState = 1
                    scratch.reset(0)
                }
                // A block for a track number that has no Track is skipped whole and the state goes
                // back to 0, so the next block starts clean.
                val track = tracks.get(extractor.blockTrackNumber) as Track?

                if (track == null) {
                    input.skipFully(size - extractor.blockTrackNumberLength)
                    extractor.blockState = 0

                    return
                }
                track.output!!

                // Reads three bytes: a signed 16-bit timecode relative to the cluster, then a
                // flags byte.
                if (extractor.blockState == 1) {
                    extractor.readScratch(input, 3)
                    // Bits 1 and 2 of the flags byte select the lacing. Flags 0x06 give 3, 0x04
                    // give 2, 0x02 give 1, and 0x00 gives 0 (no lacing).
                    val lacing = (scratch.data[2].toInt() and 6) shr 1

                    // Without lacing the block holds one sample that fills the rest of the
                    // element. Example: size 100 with a 1-byte track number gives 100 - 1 - 3 = 96
                    // bytes.
                    if (lacing == 0) {
                        extractor.blockSampleCount = 1
                        val current = extractor.blockSampleSizes
                        val sizes = if (current == null) {
                            IntArray(1)
                        } else if (current.size < 1) {
                            IntArray(Math.max(current.size * 2, 1))
                        } else current
                        extractor.blockSampleSizes = sizes

                        sizes[0] = size - extractor.blockTrackNumberLength - 3
                    } else {
                        extractor.readScratch(input, 4)
                        // The fourth byte holds the sample count minus one, so 0 means 1 sample
                        // and 255 means 256.
                        val sampleCount = (scratch.data[3].toInt() and 255) + 1
                        extractor.blockSampleCount = sampleCount
                        val current = extractor.blockSampleSizes
                        val sizes = if (current == null) {
                            IntArray(sampleCount)
                        } else if (current.size < sampleCount) {
                            // The sizes array is grown to at least double its length, or exactly
                            // sampleCount if that is larger. An array that is already large enough
                            // is reused as is.
                            IntArray(Math.max(current.size * 2, sampleCount))
                        } else current
                        extractor.blockSampleSizes = sizes

                        if (lacing == 2) {
                            // Fixed-size lacing: the remaining bytes are split evenly.
                            val laceSize = size - extractor.blockTrackNumberLength - 4
                            val count = extractor.blockSampleCount
                            // Example: size 100 with a 1-byte track number leaves 95 bytes; with 5
                            // samples each one gets 19. Integer division drops any remainder.
                            Arrays.fill(sizes, 0, count, laceSize / count)
                        } else if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                            var sampleIndex = 0
                            var totalSize = 0
                            var lastIndex = 0

                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1
                                // Only the first count minus one sizes are coded; the last one is
                                // worked out after the loop.
                                if (sampleIndex >= lastIndex) break
                                sizes[sampleIndex] = 0

                                while (true) {
                                    val next = offset + 1
                                    extractor.readScratch(input, next)
                                    // Each lace byte is added to the current size. A byte of 255
                                    // means another byte follows. Example: 255 then 10 gives 265,
                                    // and offset moves past both bytes.
                                    val lacingByte = scratch.data[offset].toInt() and 255
                                    sizes[sampleIndex] += lacingByte
                                    val sampleSize = sizes[sampleIndex]
                                    offset = next
                                    if (lacingByte != 255) {
                                        totalSize += sampleSize
                                        ++sampleIndex
                                        break
                                    }
                                }
                            }
                            // The last sample takes whatever the coded sizes and header bytes
                            // leave. Example: size 1000, 1-byte track number, offset 6 and coded
                            // total 500 give 493.
                            sizes[lastIndex] =
                                size - extractor.blockTrackNumberLength - offset - totalSize
                        } else {
                            if (lacing != 3) {
                                throw ParserException.createForMalformedContainer(
                                    null,
                                    "Unexpected lacing value: $lacing"
                                )
                            }
                            // EBML lacing: the first size is a varint, later ones are signed deltas.
                            var sampleIndex = 0
                            var totalSize = 0
                            var lastIndex = 0

                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) break
                                sizes[sampleIndex] = 0
                                var readPosition = offset + 1
                                extractor.readScratch(input, readPosition)
                                // A zero first byte has no length-marker bit, so no varint length
                                // can be found.
                                if (scratch.data[offset].toInt() == 0) {
                                    throw ParserException.createForMalformedContainer(
                                        null,
                                        "No valid varint length mask found"
                                    )
                                }
                                // lengthBits counts the zero bits before the first set bit, which
                                // is the number of extra bytes after the first one. A first byte
                                // of 0x40 gives lengthBits 1 and so a 2-byte varint.
                                var lengthBits = 0
                                var readValue = 0L

                                while (true) {
                                    if (lengthBits >= 8) {
                                        offset = readPosition
                                        break
                                    }
                                    // The loop tests bits from the high end: mask 0x80 when
                                    // lengthBits is 0, 0x40 when it is 1, and so on.
                                    val mask = 1 shl (7 - lengthBits)
                                    if ((scratch.data[offset].toInt() and mask) == 0) {
                                        lengthBits++
                                        continue
                                    }
                                    val end = readPosition + lengthBits
                                    extractor.readScratch(input, end)
                                    // The marker bit is cleared from the first byte, then each
                                    // following byte is shifted in big-endian. Example: 0x41 0x02
                                    // gives 0x0102 = 258.
                                    readValue = (scratch.data[offset].toInt() and 0xFF and mask.inv()).toLong()
                                    while (readPosition < end) {
                                        readValue = readValue shl 8 or (scratch.data[readPosition].toInt() and 255).toLong()
                                        readPosition++
                                    }
                                    if (sampleIndex > 0) {
                                        // Every size after the first is stored with a bias of
                                        // 2^(7n+6) - 1, where n is lengthBits, and the bias is
                                        // removed here. For a 1-byte varint the bias is 63, so a
                                        // raw 64 becomes +1 and a raw 62 becomes -1.
                                        readValue -= (1L shl (lengthBits * 7 + 6)) - 1L
                                    }
                                    offset = end
                                    break
                                }
                                // The decoded value must fit in an Int before it is used as a size
                                // or as a change from the previous size.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw ParserException.createForMalformedContainer(
                                        null,
                                        "EBML lacing sample size out of range."
                                    )
                                }
                                // After the first sample, the decoded value is added to the
                                // previous size. Example: a first size of 300 and a delta of -20
                                // give 280.
                                var sampleSize = readValue.toInt()
                                if (sampleIndex != 0) {
                                    sampleSize += sizes[sampleIndex - 1]
                                }
                                sizes[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                ++sampleIndex
                            }
                            sizes[lastIndex] =
                                size - extractor.blockTrackNumberLength - offset - totalSize
                        }
                    }

                    val data = scratch.data
                    // The high byte keeps its sign and the low byte is masked, so the timecode is
                    // signed. Example: 0xFF 0xFE gives -2, which places the block before the
                    // cluster start.
                    val timecode = data[0].toInt() shl 8 or (data[1].toInt() and 255)
                    val clusterTime = extractor.clusterTimecodeUs
                    extractor.blockTimeUs =
                        extractor.scaleTimecodeToUs(timecode.toLong()) + clusterTime
                    // Flag 1 is set for every block on a track of type 2. For id 163 it is also
                    // set when the high bit of the flags byte is on; other blocks get 0.
                    extractor.blockFlags = if (track.type == 2 || id == 163 && (scratch.data[2].toInt() and 128) == 128) 1 else 0
                    extractor.blockState = 2
                    extractor.blockSampleIndex = 0
                }

                // Id 163 writes each sample and commits it right away, then returns to state 0.
                // Each sample is timed at blockTimeUs plus its index times the default duration in
                // microseconds. Example: a duration of 20,000,000 ns puts sample 2 at 40,000 µs
                // after the block.
                if (id == 163) {
                    while (extractor.blockSampleIndex < extractor.blockSampleCount) {
                        val sampleSize = extractor.writeSampleData(input, track, extractor.blockSampleSizes!![extractor.blockSampleIndex], false)
                        val durationNs = track.defaultSampleDurationNs
                        val blockTimeUs = extractor.blockTimeUs
                        extractor.commitSampleToOutput(track, extractor.blockSampleIndex * durationNs / 1000 + blockTimeUs, extractor.blockFlags, sampleSize, 0)
                        ++extractor.blockSampleIndex
                    }
                    extractor.blockState = 0
                } else {
                    // For id 161 only the data is written here. The sizes array keeps the written
                    // sizes and blockState stays 2, which lets the id 165 branch still read extra
                    // data for this block.
                    while (extractor.blockSampleIndex < extractor.blockSampleCount) {
                        val sizes = extractor.blockSampleSizes!!
                        sizes[extractor.blockSampleIndex] =
                            extractor.writeSampleData(input, track, sizes[extractor.blockSampleIndex], true)
                        ++extractor.blockSampleIndex
                    }
                }
            }

            165 -> {
                if (extractor.blockState != 2) {
                    return
                }
                // Extra data is read only while a block is in state 2. It is kept only when
                // blockAdditionalId is 4 and the track codec is V_VP9; otherwise it is skipped.
                val track = tracks.get(extractor.blockTrackNumber) as Track?
                if (extractor.blockAdditionalId == 4 && "V_VP9" == track!!.codecId) {
                    val additionalData = extractor.blockAdditionalData
                    additionalData.reset(size)
                    input.readFully(0, size, false, additionalData.data)
                } else {
                    input.skipFully(size)
                }
            }
            16877 -> {
                extractor.assertInTrackEntry(id)
                val track = extractor.currentTrack
                // The bytes are kept only for these two blockAddIdType values, which an earlier id
                // 16871 integer sets on the current track. Any other value skips the element.
                if (track.blockAddIdType == 1685485123 || track.blockAddIdType == 1685480259) {
                    track.dolbyVisionConfigBytes = ByteArray(size)
                    input.readFully(
                        0,
                        size,
                        false,
                        track.dolbyVisionConfigBytes
                    )
                } else {
                    input.skipFully(size)
                }
            }
            16981 -> {
                extractor.assertInTrackEntry(id)
                bytes = ByteArray(size)
                extractor.currentTrack.sampleStrippedBytes = bytes
                input.readFully(
                    0,
                    size,
                    false,
                    bytes
                )
            }
            // Unlike the other track branches, the bytes are read before the track-entry check.
            18402 -> {
                bytes = ByteArray(size)
                input.readFully(0, size, false, bytes)
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.cryptoData = CryptoData(
                    1,
                    0,
                    0,
                    bytes
                )
            }
            21419 -> {
                val seekEntryIdBytes = extractor.seekEntryIdBytes
                idBytes = seekEntryIdBytes.data
                Arrays.fill(idBytes, 0.toByte())
                // The id is right-aligned in a zero-filled 4-byte buffer and read as an unsigned
                // int. Example: size 2 with bytes 0x15 0x49 gives 00 00 15 49 = 5449. This needs a
                // size of at most 4.
                input.readFully(4 - size, size, false, idBytes)
                seekEntryIdBytes.setPosition(0)
                extractor.seekEntryId = seekEntryIdBytes
                    .readUnsignedInt().toInt()
            }
            25506 -> {
                extractor.assertInTrackEntry(id)
                bytes = ByteArray(size)
                extractor.currentTrack.codecPrivate = bytes
                input.readFully(
                    0,
                    size,
                    false,
                    bytes
                )
            }
            30322 -> {
                extractor.assertInTrackEntry(id)
                bytes = ByteArray(size)
                extractor.currentTrack.projectionData = bytes
                input.readFully(
                    0,
                    size,
                    false,
                    bytes
                )
            }
            else -> throw ParserException.createForMalformedContainer(null, "Unexpected id: $id")
        }
    }


    /**
     * value must be an IntCallback.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            // The view is hidden only while it has a parent, but the callback receives 0 either
            // way.
            view.visibility = View.GONE
        }

        (value as IntCallback).accept(0)
    }

    // Counter-mode derivation: SHA-256(counter, key, info) blocks, cut to 32 bytes for AES.
    fun deriveKey(
        key: SecretKeySpec, info1: ByteArray, info2: ByteArray, info3: ByteArray,
        info4: ByteArray, info5: ByteArray): SecretKeySpec {
        // The five info parts are joined in the order given, and that exact byte order goes into
        // every hash block.
        val info = ByteUtils.concat(info1, info2, info3, info4, info5)
        val output = ByteArrayOutputStream()
        // A null provider falls back to the platform's default SHA-256 provider. A missing
        // algorithm is rethrown as CryptoException.
        val provider = (value as CryptoConfig).provider
        val digest: MessageDigest
        digest = try {
            if (provider == null) {
                MessageDigest.getInstance("SHA-256")
            } else {
                MessageDigest.getInstance("SHA-256", provider)
            }
        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException(
                "Couldn't get message digest for KDF: " + e.message,
                e
            )
        }
        var counter = 1
        while (true) {
            // The digest size in bits must fit in an Int before it is used in the block count.
            val bits = digest.digestLength * 8L
            val digestBits = bits.toInt()
            if (digestBits.toLong() != bits) {
                throw OverflowException("Integer overflow")
            }
            // The number of blocks is ceil(256 / digest bits). For SHA-256, (256 + 255) / 256 = 1,
            // so a single block of 32 bytes is produced.
            if (counter > (digestBits + 255) / digestBits) break
            // Each block hashes the counter's encoding, then the raw key bytes, then the info
            // bytes. digest() resets the digest, so the next block starts fresh.
            digest.update(k0_2.c0(counter))
            digest.update(key.encoded)
            if (info != null) {
                digest.update(info)
            }
            try {
                output.write(digest.digest())
                counter++
            } catch (e2: IOException) {
                throw CryptoException(
                    "Couldn't write derived key: " + e2.message, e2
                )
            }
        }
        val secret = output.toByteArray()
        // Output longer than 32 bytes is cut to its first 32 bytes to form the AES key.
        return SecretKeySpec(if (secret.size == 32) secret else ByteUtils.slice(secret, 0, 32), "AES")
    }

    /**
     * value must be the MutableStateFlow of a kind 2 holder; it starts as UnInitialized.
     */
    fun getState(): State =
        ((value as MutableStateFlow<*>).value as State)

    /**
     * The lock on the set is held only while the wrapper is made. The returned set is a read-only
     * view of the live set, so later additions show through it.
     */
    fun snapshot() =
        synchronized(value as HashSet<*>) {
            (value as HashSet<*>).run {
                Collections.unmodifiableSet(this)
            }
        }

    /**
     * Applies one integer element to the MatroskaExtractor held in value. Some ids only check that
     * a value is supported and throw ParserException otherwise, some set extractor fields, and the
     * rest fill currentTrack after assertInTrackEntry. Any id not listed is ignored.
     */
    fun readIntegerElement(
        value: Long,
        id: Int,
    ){
        val extractor = this.value as MatroskaExtractor
        when (id) {
            // These checks accept one value or a range and stop parsing on anything else. For
            // example, id 17029 allows only 1 or 2.
            20529 -> if (value != 0L)
                throw ParserException.createForMalformedContainer(
                    null,
                    "ContentEncodingOrder $value not supported"
                )
            20530 -> if (value != 1L)
                throw ParserException.createForMalformedContainer(
                    null,
                    "ContentEncodingScope $value not supported"
                )
            131 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.type = value.toInt()
            }
            136 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.flagDefault = value == 1L
            }
            // Timecodes for ids 155, 231 and 179 pass through scaleTimecodeToUs, so they depend on
            // timecodeScale having been read first.
            155 -> extractor.blockDurationUs = extractor.scaleTimecodeToUs(value)
            159 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.width = value.toInt()
            }
            179 -> {
                extractor.assertInCues(id)
                extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value))
            }
            186 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.height = value.toInt()
            }
            215 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.number = value.toInt()
            }
            231 -> extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value)
            238 -> extractor.blockAdditionalId = value.toInt()
            241 -> {
                // Only the first cluster position of each cue point is recorded. The flag is reset
                // when startElement sees id 187.
                if (!extractor.seenClusterPositionForCurrentCuePoint) {
                    extractor.assertInCues(id)
                    extractor.cueClusterPositions.add(value)
                    extractor.seenClusterPositionForCurrentCuePoint = true
                }
            }
            251 -> extractor.blockHasReferenceBlock = true
            16871 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.blockAddIdType = value.toInt()
            }
            16980 -> if (value != 3L)
                throw ParserException.createForMalformedContainer(
                    null,
                    "ContentCompAlgo $value not supported"
                )
            17029 -> if (value < 1L || value > 2L)
                throw ParserException.createForMalformedContainer(
                    null,
                    "DocTypeReadVersion $value not supported"
                )
            17143 -> if (value != 1L)
                throw ParserException.createForMalformedContainer(
                    null,
                    "EBMLReadVersion $value not supported"
                )
            18401 -> if (value != 5L)
                throw ParserException.createForMalformedContainer(
                    null,
                    "ContentEncAlgo $value not supported"
                )
            18408 -> if (value != 1L)
                throw ParserException.createForMalformedContainer(
                    null,
                    "AESSettingsCipherMode $value not supported"
                )
            // Seek positions are relative to the segment content. Example: a segment content
            // position of 40 and a value of 100 give 140.
            21420 -> extractor.seekEntryPosition = value + extractor.segmentContentPosition
            21432 -> {
                val stereoMode = value.toInt()
                extractor.assertInTrackEntry(id)
                // Stored values are remapped: 1 becomes 2 and 3 becomes 1. Any value not listed
                // leaves the default of -1 that startElement set.
                if (stereoMode == 0) {
                    extractor.currentTrack.stereoMode = 0
                } else if (stereoMode == 1) {
                    extractor.currentTrack.stereoMode = 2
                } else if (stereoMode == 3) {
                    extractor.currentTrack.stereoMode = 1
                } else if (stereoMode == 15) {
                    extractor.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.flagForced = value == 1L
            }
            21938 -> {
                extractor.assertInTrackEntry(id)
                val track = extractor.currentTrack
                track.hasColorInfo = true
                track.bitsPerChannel = value.toInt()
            }
            21998 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.codecDelayNs = value
            }
            22203 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> extractor.blockGroupDiscardPaddingNs = value
            30321 -> {
                extractor.assertInTrackEntry(id)
                val projectionType = value.toInt()
                // Only 0 to 3 are copied, so any other value keeps the -1 default.
                if (projectionType == 0) {
                    extractor.currentTrack.projectionType = 0
                } else if (projectionType == 1) {
                    extractor.currentTrack.projectionType = 1
                } else if (projectionType == 2) {
                    extractor.currentTrack.projectionType = 2
                } else if (projectionType == 3) {
                    extractor.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> extractor.timecodeScale = value
            21945 -> {
                extractor.assertInTrackEntry(id)
                val colorRange = value.toInt()
                // The two values swap: 1 is stored as 2 and 2 as 1. Other values leave -1.
                if (colorRange == 1) {
                    extractor.currentTrack.colorRange = 2
                } else if (colorRange == 2) {
                    extractor.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                extractor.assertInTrackEntry(id)
                // ColorInfo returns -1 for a value it cannot map, and the track default is then
                // kept.
                val colorTransfer = ColorInfo.toColorTransfer(value.toInt())
                if (colorTransfer != -1) {
                    extractor.currentTrack.colorTransfer = colorTransfer
                }
            }
            21947 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.hasColorInfo = true
                val colorSpace = ColorInfo.toColorSpace(value.toInt())
                if (colorSpace != -1) {
                    extractor.currentTrack.colorSpace = colorSpace
                }
            }
            21948 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
            else -> {}
        }
    }

    /**
     * Called when an element opens, before its children are read. It resets per-element flags,
     * creates the Track that later track ids fill, and records where the segment starts. The
     * extractor's output must already be set, or the check throws before any id is handled.
     */
    fun startElement(
        contentPosition: Long,
        id: Int,
        size: Long
    ) {
        val extractor = this.value as MatroskaExtractor
        Checks.checkNotNull(extractor.extractorOutput)

        when (id) {
            160 -> {
                extractor.blockHasReferenceBlock = false
                extractor.blockGroupDiscardPaddingNs = 0L
            }
            174 -> {
                // Fields start at -1 where -1 means not yet set. Later elements of the same track
                // entry overwrite these defaults.
                val track = Track()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.flagDefault = true
                track.language = "eng"
                extractor.currentTrack = track
            }
            187 -> {
                extractor.seenClusterPositionForCurrentCuePoint = false
            }
            19899 -> {
                extractor.seekEntryId = -1
                extractor.seekEntryPosition = -1L
            }
            20533 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.hasContentEncryption = true
            }
            21968 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.hasColorInfo = true
            }
            408125543 -> {
                val segmentContentPosition = extractor.segmentContentPosition
                // A second segment at the same content position is accepted; one at a different
                // position throws.
                if (segmentContentPosition != -1L && segmentContentPosition != contentPosition) {
                    throw ParserException.createForMalformedContainer(
                        null,
                        "Multiple Segment elements not supported"
                    )
                }
                extractor.segmentContentPosition = contentPosition
                extractor.segmentContentSize = size
            }
            475249515 -> {
                // Each element with this id replaces both cue lists, so cue points from an earlier
                // element are dropped.
                extractor.cueTimesUs = LongList(3)
                extractor.cueClusterPositions = LongList(3)
            }
            524531317 -> {
                // The seek map is sent once. If seeking for cues is enabled and the cues position
                // is known, only seekForCues is set; otherwise an unseekable map built from
                // durationUs is sent at once.
                if (!extractor.sentSeekMap) {
                    if (extractor.seekForCuesEnabled && extractor.cuesContentPosition != -1L) {
                        extractor.seekForCues = true
                    } else {
                        extractor.extractorOutput.seekMap(UnseekableSeekMap(extractor.durationUs))
                        extractor.sentSeekMap = true
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Retries until compareAndSet succeeds against the value that was read. A change by another
     * thread between the read and the swap therefore causes a new decision instead of being
     * overwritten.
     */
    fun updateState(newState: State) {
        do {
            @Suppress("UNCHECKED_CAST")
            val flow = value as MutableStateFlow<Any?>
            val current = flow.value
            val cached = current as State
            // Read errors and the initial state are always replaced; data only by a newer version.
            val next = if (if (cached is ReadException) false else cached != UnInitialized.INSTANCE) {
                if (cached !is Data) {
                    if (cached !is Final) {
                        throw NoWhenBranchMatchedException()
                    }
                    cached
                } else if (newState.version <= cached.version) {
                    cached
                } else {
                    newState
                }
            } else {
                newState
            }
        } while (!flow.compareAndSet(current, next))
    }

}
