/*
 * Implements several small interfaces with one class whose members mostly give fixed or do-nothing
 * answers: an always-empty chunk iterator, a sink that drops tracks, a rectangle shape and a
 * kind-chosen container. createAdapter runs through createCodec, then configures and starts the
 * MediaCodec, releasing it on failure. Static helpers use getApkPaths to find native libraries in
 * the base APK and its splits, derive retry delays and fallbacks from load errors, and
 * Base64-encode serialized lists.
 */
package autofill

import unit.Density
import unit.LayoutDirection

import media.ParserException

import datasource.BlockedRequestException
import datasource.DataSourceFailure
import datasource.HttpStatusException

import android.content.Context
import android.graphics.Path
import android.media.MediaCodec
import android.os.Trace
import android.util.Base64

import graphics.Outline
import graphics.RectangleOutline
import graphics.Shape

import geometry.Offset

import java.util.concurrent.ConcurrentHashMap

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.ArrayDeque
import java.util.HashMap
import java.util.HashSet
import java.util.NoSuchElementException
import java.util.Objects
import java.util.regex.Pattern
import java.util.zip.ZipFile

import buffer.Buffer
import buffer.BufferFactory
import buffer.SampleBuffer

import callback.Receiver

import channel.PlatformChannel
import channel.StandardCodec

import chunk.ChunkIterator

import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfig

import core.Toolbox

import engine.Messenger

import fallback.FallbackSelection

import fs.FilePath

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor

import loader.LoaderFailure

import loaderror.LoadErrorInfo

import nativeloader.ZipEntryHandle

import plugin.CallHandler

import policy.FallbackOptions

import extractor.DiscardingTrackOutput
import extractor.OutputSink
import extractor.SeekMap
import extractor.TrackOutput

/**
 * Shared implementation of several small interfaces; [kind] selects the behaviour where they differ.
 */
class AppUtils(@JvmField val kind: Int) : Receiver, Shape, CodecAdapterFactory, BufferFactory, ChunkIterator,
    ObjectConstructor<Any>, OutputSink {

    /**
     * Fixes kind at 11 and attaches a CallHandler around this instance to the
     * flutter/deferredcomponent platform channel using the standard codec.
     */
    constructor(messenger: Messenger) : this(11) {
        val handler = CallHandler(this, 1)
        PlatformChannel(messenger, "flutter/deferredcomponent", StandardCodec.INSTANCE).setCallHandler(handler)
        Toolbox.getInstance().javaClass
        HashMap<Any, Any>()
    }

    /**
     * Kind 18 gives a ConcurrentHashMap and 19 a LinkedTreeMap. Every other kind gives an
     * ArrayDeque, so callers cannot assume a map.
     */
    override fun construct(): Any {
        return when (kind) {
            18 -> ConcurrentHashMap<Any, Any>()
            19 -> LinkedTreeMap<Any, Any>()
            else -> ArrayDeque<Any>()
        }
    }

    /**
     * next() always returns false, so there is never a current chunk and both time getters always
     * throw NoSuchElementException.
     */
    override fun getChunkStartTime(): Long {
        throw NoSuchElementException()
    }

    /**
     * The helper whose result is loaded receives twice the requested size, so 256 passes 512.
     */
    override fun createBuffer(size: Int): Buffer {
        val buffer = SampleBuffer()
        buffer.load(com.bumptech.glide.d_2.C(size * 2))
        return buffer
    }

    /**
     * Layout direction and density are ignored; the outline is always a rectangle at Offset.ZERO
     * of the given size.
     */
    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): Outline {
        return RectangleOutline(com.bumptech.glide.c_2.b(Offset.ZERO, size))
    }

    override fun receive(value: Any?) {}

    override fun getChunkEndTime(): Long {
        throw NoSuchElementException()
    }

    /**
     * Nothing is kept: endTracks and setSeekMap do nothing, and each track() call returns a new
     * DiscardingTrackOutput whatever its id or type.
     */
    override fun endTracks() {}

    /**
     * Every element must be Serializable, or writeObject throws NotSerializableException.
     * Base64.DEFAULT wraps the output with line breaks.
     */
    @Throws(IOException::class)
    fun encodeList(list: List<*>): String {
        val byteStream = ByteArrayOutputStream()
        val objectStream = ObjectOutputStream(byteStream)
        objectStream.writeObject(list)
        // The flush moves the object stream's buffered data into the byte stream; reading the
        // bytes before it could give truncated output.
        objectStream.flush()
        return Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Only code 7 maps to 6; every other value maps to 3.
     */
    fun resolveMode(code: Int): Int {
        return if (code == 7) 6 else 3
    }

    override fun setSeekMap(seekMap: SeekMap) {}

    override fun next(): Boolean {
        return false
    }

    @Throws(IOException::class)
    override fun createAdapter(config: CodecConfig): CodecAdapter {
        // Declared outside the try so the catch blocks release only a codec that was created; if
        // createCodec throws there is nothing to release.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(config)
            Trace.beginSection("configureCodec")
            // Flags 0 omits CONFIGURE_FLAG_ENCODE, so the codec is configured as a decoder.
            codec.configure(config.mediaFormat, config.surface, config.crypto, 0)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return Toolbox(codec)
        } catch (e: IOException) {
            codec?.release()
            // Rethrowing the same exception after release keeps the original failure visible to
            // the caller.
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun track(id: Int, type: Int): TrackOutput {
        return DiscardingTrackOutput()
    }

    override fun toString(): String {
        return when (kind) {
            3 -> "RectangleShape"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun isNotClassFile(entry: FilePath): Boolean {
            // The suffix test ignores case, so A.CLASS counts as a class file while a.txt does
            // not.
            return !entry.name.endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null argument is a no-op and an IOException from close is swallowed; other
            // exceptions still propagate.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // Ignored.
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: CodecConfig): MediaCodec {
            val name = config.codecInfo.name
            Trace.beginSection("createCodec:$name")
            val codec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return codec
        }

        /**
         * Looks for lib/<abi>/<libraryName> in the APK and its splits; each APK is opened
         * with up to five attempts.
         */
        @JvmStatic
        fun findLibraryEntry(
            context: Context,
            abis: Array<String>,
            libraryName: String,
            logger: Toolbox?
        ): ZipEntryHandle? {
            for (apkPath in getApkPaths(context)) {
                var zipFile: ZipFile? = null
                var attempt = 0
                // Post-increment runs this for attempt 0 to 4, five opens at most; an IOException
                // retries, success breaks, and if all fail zipFile stays null and the APK is
                // skipped.
                while (attempt++ < 5) {
                    try {
                        zipFile = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                    } catch (e: IOException) {
                        continue
                    }
                    break
                }
                if (zipFile != null) {
                    var pass = 0
                    // The ABI scan is repeated up to five times on the same archive; ABIs are
                    // tried in array order, so the first listed ABI present wins.
                    while (pass++ < 5) {
                        for (abi in abis) {
                            val separatorChar = File.separatorChar
                            val entryName = "lib" + separatorChar + abi + separatorChar + libraryName
                            val args = arrayOf<Any?>(entryName, apkPath)
                            Objects.requireNonNull(logger)
                            Toolbox.log("Looking for %s in APK %s...", args)
                            val entry = zipFile.getEntry(entryName)
                            if (entry != null) {
                                // The open ZipFile goes to the caller inside the handle and is not
                                // closed here, so closing it is the caller's job.
                                val handle = ZipEntryHandle(9, false)
                                handle.zipFile = zipFile
                                handle.entry = entry
                                return handle
                            }
                        }
                    }
                    // Reached only when no ABI matched; the archive is closed, ignoring close
                    // errors, before the next APK.
                    try {
                        zipFile.close()
                    } catch (e: IOException) {
                        // Ignored.
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun getFallbackSelection(options: FallbackOptions, errorInfo: LoadErrorInfo): FallbackSelection? {
            // The exception must be an IOException or null; any other type makes this cast throw
            // ClassCastException.
            val exception = errorInfo.exception as IOException?
            if (exception is HttpStatusException) {
                val code = exception.statusCode
                // Only these codes lead to a fallback: 404 gives FallbackSelection(300000L, 1) if
                // option 1 is available, else (60000L, 2) if option 2 is, else null; 401 always
                // gives null.
                if (code == 403 || code == 404 || code == 410 || code == 416 || code == 500 || code == 503) {
                    if (options.isAvailable(1)) {
                        return FallbackSelection(300000L, 1)
                    }
                    if (options.isAvailable(2)) {
                        return FallbackSelection(60000L, 2)
                    }
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        @JvmStatic
        fun getRetryDelay(errorInfo: LoadErrorInfo): Long {
            // Parser, missing-file, blocked-request and loader failures skip the walk and return
            // the fixed value below.
            var cause: Throwable? = errorInfo.exception as IOException?
            if (cause !is ParserException && cause !is FileNotFoundException && cause !is BlockedRequestException
                && cause !is LoaderFailure) {
                // Reaching the end of the cause chain gives (errorCount - 1) seconds capped at
                // five, so counts 1, 3 and 10 give 0, 2000 and 5000 ms; a null exception gets this
                // at once.
                while (true) {
                    if (cause == null) {
                        return Math.min((errorInfo.errorCount - 1) * 1000, 5000).toLong()
                    }
                    // A DataSourceFailure with reason 2008 anywhere in the chain ends the walk and
                    // falls through to the fixed value.
                    if (cause is DataSourceFailure && cause.reason == 2008) {
                        break
                    }
                    cause = cause.cause
                }
            }
            return -9223372036854775807L
        }

        /**
         * Collects the ABI folder names under lib/ that contain [libraryName] in the APK and its splits.
         */
        @JvmStatic
        fun getSupportedAbis(context: Context, libraryName: String): Array<String> {
            val separatorChar = File.separatorChar
            // The backslash escapes the separator inside the character class, so group 1 is one
            // path segment: lib/arm64-v8a/libfoo.so with libraryName libfoo.so yields arm64-v8a.
            val pattern = Pattern.compile("lib" + separatorChar + "([^\\" + separatorChar + "]*)" + separatorChar + libraryName)
            // A set lists an ABI found in several APKs once; the returned order is not defined.
            val abis = HashSet<String>()
            for (apkPath in getApkPaths(context)) {
                val zipFile: ZipFile
                try {
                    zipFile = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                } catch (e: IOException) {
                    continue
                }
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val matcher = pattern.matcher(entries.nextElement().name)
                    if (matcher.matches()) {
                        abis.add(matcher.group(1))
                    }
                }
                zipFile.close()
            }
            return abis.toTypedArray()
        }

        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            val applicationInfo = context.applicationInfo
            val splitSourceDirs = applicationInfo.splitSourceDirs
            // The base APK comes first, then splits in their declared order, so two splits give
            // three paths; a null or empty split list gives only the base path.
            if (splitSourceDirs != null && splitSourceDirs.size != 0) {
                val paths = arrayOfNulls<String>(splitSourceDirs.size + 1)
                paths[0] = applicationInfo.sourceDir
                System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.size)
                @Suppress("UNCHECKED_CAST")
                return paths as Array<String>
            }
            return arrayOf(applicationInfo.sourceDir)
        }
    }
}
