package app.core

import android.graphics.Bitmap
import android.graphics.Insets
import android.graphics.drawable.BitmapDrawable
import android.os.Binder
import android.os.Bundle
import android.os.Messenger
import android.os.RemoteException
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowInsets
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureContext
import android.view.contentcapture.ContentCaptureSession
import android.widget.EditText
import android.support.v4.media.session.a_2
import app.text.edit.TextHolder
import bitmap.BitmapHolder
import bitmap.LruKey
import bitmap.LruNode
import bytes.ByteUtils
import cache.CacheEntry
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import continuation.ContinuationHolder
import decode.BitmapPool
import decode.DecodeBitmap
import decode.Decoder
import editable.EditableFactory
import editable.TextWatcherImpl
import editing.*
import emoji.SpanSpec
import emoji.SpanWrapper
import engine.*
import fetch.FetchSource
import fetch.FetchTask
import fetch.ResponseKind
import foundation.Request
import gestures.RunnerScope
import gestures.ScopeRunner
import insets.InsetsWrapper
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import load.CacheKey
import load.LoadParams
import loader.ClassLoaderHolder
import locks.KeyLock
import locks.LockPool
import objects.ObjectList
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLog
import padding.PaddingState
import pool.ObjectPool
import pool.ThreadSlot
import priority.InputSource
import request.FetchRequest
import request.Fetcher
import rpc.MessengerClient
import rpc.MessengerStub
import slots.SlotIds
import status.StatusException
import tasks.TaskSource
import text.TextState
import util.ErrorHolder

@RunWith(RobolectricTestRunner::class)
class TaggedHolderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private fun map(v: Any?) = v as MutableMap<Any?, Any?>
    private fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }
    private fun task(ok: Boolean, r: Any?) = object : Task<Any?>() {
        override fun g() = ok
        override fun e() = r
    }

    @Test fun dispatchStatusFailsFlaggedTasks() {
        val h = TaggedHolder(22)
        val t1 = TaskSource<Any>(); val t2 = TaskSource<Any>(); val s = Status(8)
        map(h.second)[t1] = true; map(h.second)[t2] = false
        h.dispatchStatus(s, false)
        assertSame(s, (t1.error as StatusException).status)
        assertNull(t2.error)
        h.dispatchStatus(s, true)
        assertTrue(t2.error is StatusException)
        val x = Any(); map(h.first)[x] = true
        assertThrows(ClassCastException::class.java) { h.dispatchStatus(s, false) }
    }

    @Test fun onCompleteDropsTask() {
        val h = TaggedHolder(22); val t = TaskSource<Any>(); val u = TaskSource<Any>()
        map(h.second)[t] = true; map(h.second)[u] = false
        TaggedHolder(t, 0, h).onComplete(task(true, null))
        assertEquals(mapOf(u to false), map(h.second))
    }

    @Test fun spanTextCollectsSpans() {
        val h = TaggedHolder(null, 0, ClassLoaderHolder(0))
        assertTrue(h.spanText("abc", 0, 1, SpanSpec(4)))
        assertNull(h.getText())
        val spec = SpanSpec(0)
        assertTrue(h.spanText("abc", 0, 1, spec))
        val builder = h.getText()!!
        h.spanText("abc", 1, 2, SpanSpec(0))
        assertSame(builder, h.getText())
        val spans = builder.text.getSpans(0, 3, SpanWrapper::class.java)
        assertEquals(listOf(spec, 33), listOf(spans[0].spec, builder.text.getSpanFlags(spans[0])))
        assertEquals(2, spans.size)
    }

    @Test fun encodeBitmapHandsDrawableBitmapToDecoder() {
        val bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val pool = object : BitmapHolder { override fun put(bitmap: Bitmap) {} }
        val got = ArrayList<Any?>()
        val decoder = object : Decoder {
            override fun encodeBitmap(resource: Any?, file: File, options: LoadParams) = got.add(resource)
        }
        val h = TaggedHolder(pool, 0, decoder)
        assertEquals(2, h.getPriority(LoadParams()))
        assertTrue(h.encodeBitmap(ResourceRef { BitmapDrawable(app.resources, bmp) }, File("f"), LoadParams()))
        assertEquals(listOf(DecodeBitmap(pool, bmp)), got)
    }

    @Test fun fetchCallbacksReachCurrentRequestOnly() {
        val calls = ArrayList<List<Any?>>()
        val cb = object : FetchCallback {
            override fun onFetchFailed(key: Any?, error: Exception, fetcher: Any?, source: Any?) { calls += listOf("failed", key, error, source) }
            override fun reschedule() { calls += listOf("reschedule") }
            override fun onFetchReady(sourceKey: Any?, data: Any?, fetcher: Any?, source: Any?, key: Any?) { calls += listOf("ready", sourceKey, data, source, key) }
        }
        val job = LoadJob(cb, LoadHelper { it == "disk" }, "key")
        val r = FetchRequest("src", object : Fetcher { override fun b() = "net" })
        val h = TaggedHolder(r, 0, job)
        val e = Exception()
        h.c(e)
        assertTrue(calls.isEmpty())
        job.loadingRequest = r
        h.c(e); h.d("x")
        assertEquals(listOf(listOf("failed", "key", e, "net"), listOf("ready", "src", "x", "net", "key")), calls)
        val cached = TaggedHolder(FetchRequest("s", object : Fetcher { override fun b() = "disk" }), 0, job)
        job.loadingRequest = cached.first as FetchRequest
        cached.d("y")
        assertEquals(listOf("y", listOf("reschedule")), listOf(job.dataToCache, calls.last()))
    }

    @Test fun updateSlotsKeepsSevenPerKey() {
        val h = TaggedHolder(keys.KeyExtractor { (it as String)[0] })
        val slots = ((1..9).map { "a$it" } + "b1").toMutableList<Any?>()
        h.updateSlots(SlotIds(slots))
        assertEquals((1..7).map { "a$it" } + "b1", slots)
        assertEquals(mapOf('a' to 7, 'b' to 1), h.second)
        assertTrue(h.areEquivalent("a1", "a5"))
        assertFalse(h.areEquivalent("a1", "b1"))
    }

    @Test fun providerBuildsNewFetchTask() {
        val source = object : FetchSource {}
        val c = ContinuationHolder()
        val h = TaggedHolder(fetch.ProviderHolder { source }, 3, c)
        val t = h.get() as FetchTask
        assertEquals(listOf(source, c, ResponseKind.instance, 6), listOf(t.source, t.continuation, t.kind, t.loader.kind))
        assertNotSame(t, h.get())
    }

    @Test fun threadLocalValues() {
        val h = TaggedHolder(27)
        assertNull(h.get())
        h.setThreadLocal("x")
        val slots = (h.second as java.util.concurrent.atomic.AtomicReference<*>).get()
        h.setThreadLocal("y")
        assertSame(slots, (h.second as java.util.concurrent.atomic.AtomicReference<*>).get())
        var other: Any? = "unset"
        Thread { other = h.get() }.apply { start(); join() }
        assertEquals(listOf("y", null), listOf(h.get(), other))
    }

    @Test fun unwrapTaskResendsMessengerBundle() {
        val m = MessengerClient(); val b = Bundle()
        val h = TaggedHolder(m, 0, b)
        val failed = task(false, null)
        assertSame(failed, h.unwrapTask(failed))
        val plain = task(true, Bundle())
        assertSame(plain, h.unwrapTask(plain))
        val resent = h.unwrapTask(task(true, Bundle().apply { putString("google.messenger", "m") }))
        assertEquals(listOf(b), m.sent)
        assertSame(b, resent.e())
    }

    @Test fun applyWindowInsetsPadsSheet() {
        val behavior = BottomSheetBehavior<View>().apply { o = true; p = true; q = true; s = true; t = true; u = true }
        val sheet = SheetState(0).apply { this.behavior = behavior; handleGestureInsets = true }
        val insets = InsetsWrapper(WindowInsets.Builder()
            .setInsets(WindowInsets.Type.systemBars(), Insets.of(10, 20, 30, 50))
            .setInsets(WindowInsets.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 40)).build())
        val view = View(app).apply { layoutParams = MarginLayoutParams(5, 5); setPadding(0, 7, 0, 0) }
        val h = TaggedHolder(sheet, 0, PaddingState(1, 0, 2, 3))
        assertSame(insets, h.applyWindowInsets(view, insets))
        assertEquals(listOf(20, 50, 40, 1), listOf(behavior.w, behavior.v, behavior.m, behavior.peekUpdates))
        assertEquals(listOf(11, 7, 32, 53), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
        val lp = view.layoutParams as MarginLayoutParams
        assertEquals(listOf(10, 30, 20), listOf(lp.leftMargin, lp.rightMargin, lp.topMargin))
        view.layoutDirection = View.LAYOUT_DIRECTION_RTL
        view.measure(0, 0)
        h.applyWindowInsets(view, insets)
        assertEquals(listOf(12, 31), listOf(view.paddingLeft, view.paddingRight))
    }

    @Test fun handleUserInputMutatesAtUserPriority() {
        val runner = ScopeRunner(); val req = object : Request {}
        val h = TaggedHolder(runner)
        runBlocking { h.handleUserInput(req) }
        assertSame(runner, (h.first as RunnerScope).runner)
        val (priority, action) = runner.runs.single()
        assertEquals(InputSource.UserInput, priority)
        assertSame(req, action.request)
        assertSame(h, action.owner)
    }

    @Test fun deliverBitmapRethrowsStoredError() {
        val put = ArrayList<Bitmap>()
        val pool = object : BitmapHolder { override fun put(bitmap: Bitmap) { put.add(bitmap) } }
        val errors = ErrorHolder(null)
        val stream = BitmapPool(ByteArray(8192))
        val h = TaggedHolder(stream, 0, errors)
        val bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        h.deliverBitmap(pool, bmp)
        errors.exception = IOException("bad")
        assertSame(errors.exception, assertThrows(IOException::class.java) { h.deliverBitmap(pool, bmp) })
        assertThrows(IOException::class.java) { h.deliverBitmap(pool, null) }
        assertEquals(listOf(bmp), put)
        h.markDirty()
        assertEquals(8192, stream.markLimit)
    }

    private fun edit(name: String, action: (EditBuffer) -> Unit) = object : EditCommand {
        override fun applyTo(buffer: EditBuffer) = action(buffer)
        override fun toString() = name
    }

    @Test fun applyEditsReturnsOutcome() {
        val buffer = EditBuffer(TextHolder(1, 0).apply { storage = "hello" }, 0, 0)
        val h = TaggedHolder(null, 4, buffer)
        val out = h.applyEdits(listOf(edit("j") { it.text.replaceRange(0, "J", 1); it.selectionStart = 1; it.selectionEnd = 1 }))
        assertEquals(EditOutcome(TextState("Jello", null, 6), a_2.e(1, 1), null), out)
        assertSame(out, h.first)
    }

    @Test fun applyEditsReportsFailingCommand() {
        val buffer = EditBuffer(TextHolder(1, 0).apply { storage = "hello" }, 2, 3)
        val x = IllegalStateException()
        var third = false
        val cmds = listOf(edit("one") {}, edit("boom") { throw x }, edit("three") { third = true })
        val e = assertThrows(RuntimeException::class.java) { TaggedHolder(null, 4, buffer).applyEdits(cmds) }
        assertSame(x, e.cause)
        assertEquals("Error while applying EditCommand batch to buffer (length=5, composition=null, selection=TextRange(2, 3)):\n   one\n > boom\n   three", e.message)
        assertFalse(third)
    }

    @Test fun safeKeyIsCachedSha256Hex() {
        var digests = 0
        val key = object : CacheKey { override fun updateDigest(digest: MessageDigest) { digests++; digest.update("abc".toByteArray()) } }
        val h = TaggedHolder(18)
        val k = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"
        assertEquals(listOf(k, k, 1), listOf(h.getSafeKey(key), h.getSafeKey(key), digests))
    }

    @Test fun serializeKeyWritesEventMessage() {
        val h = TaggedHolder(7)
        val e = CacheEntry("urn", null, 1, 2, byteArrayOf(9))
        assertEquals("75726e0000" + "0000000000000001" + "0000000000000002" + "09", hex(h.serializeKey(e)))
        assertArrayEquals(h.serializeKey(e), h.serializeKey(e))
        assertTrue(hex(h.serializeKey(CacheEntry("urn", "v", 1, 2, byteArrayOf(9)))).startsWith("75726e007600"))
    }

    class Key(private val name: String) : LruKey {
        var offers = 0
        override fun offer() { offers++ }
        override fun equals(other: Any?) = other is Key && other.name == name
        override fun hashCode() = name.hashCode()
        override fun toString() = name
    }

    @Test fun groupedLinkedMap() {
        val h = TaggedHolder(14)
        assertEquals("GroupedLinkedMap(  )", h.toString())
        val k1 = Key("k1"); val k2 = Key("k2"); val again = Key("k1")
        h.addToBucket(k1, "a"); h.addToBucket(again, "b"); h.addToBucket(k2, "c")
        assertEquals(listOf("GroupedLinkedMap( {k1:2}, {k2:1} )", 1), listOf(h.toString(), again.offers))
        assertEquals("b", h.removeLast(Key("k1")))
        assertEquals(listOf("c", "a", null), List(3) { h.evictLast() })
        assertEquals(listOf(1, 1), listOf(k1.offers, k2.offers))
        assertNull(h.removeLast(Key("k3")))
        assertEquals("GroupedLinkedMap( {k3:0} )", h.toString())
    }

    @Test fun toStringHelper() {
        val h = TaggedHolder(Any() as Any?)
        assertEquals("Object{}", h.toString())
        h.addParam(1, "a"); h.addParam(null, "b")
        assertEquals("Object{a=1, b=null}", h.toString())
    }

    @Test fun stringResourcesOfAnchorPackage() {
        val h = TaggedHolder(app)
        assertEquals("games.media", h.second)
        assertEquals("1:123:android:abc", h.getStringResource("google_app_id"))
        assertNull(h.getStringResource("no_such_string"))
    }

    @Test fun transformBlockMultipliesByTable() {
        fun run(row1: LongArray): String {
            val table = Array(256) { LongArray(2) }.also { it[1] = row1 }
            val block = ByteArray(16).also { it[15] = 1 }
            TaggedHolder(null, 0, table).transformBlock(block)
            return hex(block)
        }
        assertEquals("0".repeat(32), run(LongArray(2)))
        assertEquals("000000000000000000000000000001c2", run(longArrayOf(0, 1)))
        assertEquals("0386410ece89401fdf985f10d0974221", run(longArrayOf(0x0102030405060708, 0x090a0b0c0d0e0f10)))
    }

    @Test fun autofillIdOfVirtualChild() {
        val ctor = Class.forName("android.view.contentcapture.ChildContentCaptureSession")
            .getDeclaredConstructor(ContentCaptureSession::class.java, ContentCaptureContext::class.java).apply { isAccessible = true }
        val session = ctor.newInstance(null, ContentCaptureContext.forLocusId("l")) as ContentCaptureSession
        val view = View(app)
        val id = TaggedHolder(session, 0, view).getAutofillId(5)!!
        assertEquals(session.newAutofillId(view.autofillId, 5), id)
    }

    @Test fun releaseLock() {
        val h = TaggedHolder(17)
        val lock = KeyLock(2).apply { lock.lock() }
        map(h.first)["k"] = lock
        h.releaseLock("k")
        assertEquals(listOf(1, lock), listOf(lock.interestedThreads, map(h.first)["k"]))
        lock.lock.lock()
        h.releaseLock("k")
        assertEquals(listOf(null, lock), listOf(map(h.first)["k"], (h.second as LockPool).pool.single()))
        map(h.first)["k"] = lock
        val e = assertThrows(IllegalStateException::class.java) { h.releaseLock("k") }
        assertEquals("Cannot release a lock that is not held, safeKey: k, interestedThreads: 0", e.message)
        assertFalse((lock.lock as java.util.concurrent.locks.ReentrantLock).isLocked)
    }

    @Test fun messengerByDescriptor() {
        fun binder(d: String) = Binder().apply { attachInterface(null, d) }
        assertTrue(TaggedHolder(binder("android.os.IMessenger")).first is Messenger)
        val b = binder("com.google.android.gms.iid.IMessengerCompat")
        val compat = TaggedHolder(b)
        assertEquals(listOf(null, b), listOf(compat.first, (compat.second as MessengerStub).binder))
        assertThrows(RemoteException::class.java) { TaggedHolder(binder("x")) }
        assertEquals("Invalid interface descriptor: x", ShadowLog.getLogsForTag("MessengerIpcClient").last().msg)
    }

    @Test fun emojiEditTextSetup() {
        val a = EditText(app); val b = EditText(app)
        val h = TaggedHolder(a)
        val factory = EditableFactory.instance
        TaggedHolder(b)
        assertSame(a, h.first)
        assertSame(factory, EditableFactory.instance)
        assertTrue(Shadows.shadowOf(a).watchers.contains(h.second as TextWatcherImpl))
        assertEquals("android.text.DynamicLayout\$ChangeWatcher", EditableFactory.watcherClass!!.name)
    }

    @Test fun fieldOnlyConstructors() {
        assertEquals(listOf(LinkedHashMap<Any, Any>(), LinkedHashMap<Any, Any>()), TaggedHolder(20).let { listOf(it.first, it.second) })
        TaggedHolder(26).let { assertTrue(it.first is SparseIntArray); assertSame(ThreadSlot.instance, it.second) }
        TaggedHolder(5).let { assertTrue(it.first is ObjectPool && it.second is ObjectList) }
        val bu = ByteUtils()
        TaggedHolder("s", bu, ObjectPool()).let { assertEquals(listOf(19, bu, "s"), listOf(it.kind, it.first, it.second)) }
        TaggedHolder(8, true).let { assertEquals(listOf(8, null, null), listOf(it.kind, it.first, it.second)) }
        TaggedHolder("b", "a", false, 9).let { assertEquals(listOf(9, "a", "b"), listOf(it.kind, it.first, it.second)) }
        val o = EditOutcome(TextState("", null, 0), 0, null); val inner = TaggedHolder(5)
        TaggedHolder(inner, o).let { assertEquals(listOf(4, inner, o), listOf(it.kind, it.first, it.second)) }
    }
}
