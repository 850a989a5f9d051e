package app.core

import android.graphics.*
import android.graphics.drawable.BitmapDrawable
import android.os.*
import android.support.v4.media.session.a_2
import android.util.SparseIntArray
import android.view.*
import android.view.ViewGroup.MarginLayoutParams
import android.view.contentcapture.*
import android.widget.EditText
import app.text.edit.TextHolder
import bitmap.*
import cache.CacheEntry
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import continuation.ContinuationHolder
import decode.*
import editable.*
import editing.*
import emoji.*
import engine.*
import fetch.*
import foundation.Request
import gestures.*
import insets.InsetsWrapper
import java.io.*
import java.lang.reflect.Proxy
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.runBlocking
import load.*
import loader.ClassLoaderHolder
import locks.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog
import padding.PaddingState
import pool.*
import request.*
import rpc.*
import slots.SlotIds
import status.StatusException
import tasks.TaskSource
import text.TextState
import util.ErrorHolder

@RunWith(RobolectricTestRunner::class)
class TaggedHolderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    private val got = ArrayList<Any?>()
    private val pool = object : BitmapHolder { override fun put(bitmap: Bitmap) { got.add(bitmap) } }
    private val t1 = TaskSource<Any>()
    private val t2 = TaskSource<Any>()
    private fun tasks() = TaggedHolder(22).apply { map(second).putAll(mapOf(t1 to true, t2 to false)) }

    @Suppress("UNCHECKED_CAST")
    private fun map(v: Any?) = v as MutableMap<Any?, Any?>
    private fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }
    private fun task(ok: Boolean, r: Any?) = object : Task<Any?>() {
        override fun g() = ok
        override fun e() = r
    }

    @Test fun dispatchStatus() {
        val h = tasks(); val s = Status(8)
        h.dispatchStatus(s, false)
        assertEquals(listOf(s, null), listOf((t1.error as StatusException).status, t2.error))
        h.dispatchStatus(s, true)
        assertTrue(t2.error is StatusException)
        map(h.first)[h] = true
        assertThrows(ClassCastException::class.java) { h.dispatchStatus(s, false) }
    }

    @Test fun onCompleteDropsTask() {
        val h = tasks()
        TaggedHolder(t1, 0, h).onComplete(task(true, null))
        assertEquals(mapOf(t2 to false), h.second)
    }

    @Test fun spanText() {
        val h = TaggedHolder(null, 0, ClassLoaderHolder(0)); val spec = SpanSpec(0)
        assertEquals(listOf(true, null), listOf(h.spanText("abc", 0, 1, SpanSpec(4)), h.getText()))
        assertTrue(h.spanText("abc", 0, 1, spec))
        val b = h.getText()!!
        h.spanText("abc", 1, 2, spec)
        assertSame(b, h.getText())
        val spans = b.text.getSpans(0, 3, SpanWrapper::class.java)
        assertEquals(listOf(2, spec, 33), listOf(spans.size, spans[0].spec, b.text.getSpanFlags(spans[0])))
    }

    @Test fun encodeBitmap() {
        val h = TaggedHolder(pool, 0, object : Decoder {
            override fun encodeBitmap(resource: Any?, file: File, options: LoadParams) = got.add(resource)
        })
        val done = h.encodeBitmap(ResourceRef { BitmapDrawable(app.resources, bmp) }, File("f"), LoadParams())
        assertEquals(listOf(2, true, DecodeBitmap(pool, bmp)), listOf(h.getPriority(LoadParams()), done) + got)
    }

    @Test fun fetchCallbacks() {
        val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FetchCallback::class.java)) { _, m, a -> got.add(listOf(m.name) + a.orEmpty()) }
        val job = LoadJob(callback as FetchCallback, LoadHelper { it == "disk" }, "key")
        fun req(source: String) = FetchRequest("src", object : Fetcher { override fun b() = source })
        val r = req("net"); val h = TaggedHolder(r, 0, job); val e = Exception()
        h.c(e)
        assertTrue(got.isEmpty())
        job.loadingRequest = r
        h.c(e); h.d("x")
        val disk = TaggedHolder(req("disk"), 0, job)
        job.loadingRequest = disk.first as FetchRequest
        disk.d("y")
        assertEquals(listOf(listOf("onFetchFailed", "key", e, r.fetcher, "net"), listOf("onFetchReady", "src", "x", r.fetcher, "net", "key"),
            listOf("reschedule"), "y"), got + job.dataToCache)
    }

    @Test fun updateSlots() {
        val h = TaggedHolder(keys.KeyExtractor { (it as String)[0] })
        val slots = ((1..9).map { "a$it" } + "b1").toMutableList<Any?>()
        h.updateSlots(SlotIds(slots))
        assertEquals(listOf((1..7).map { "a$it" } + "b1", mapOf('a' to 7, 'b' to 1)), listOf(slots, h.second))
        assertEquals(listOf(true, false), listOf(h.areEquivalent("a1", "a5"), h.areEquivalent("a1", "b1")))
    }

    @Test fun providerBuildsFetchTask() {
        val source = object : FetchSource {}; val c = ContinuationHolder()
        val h = TaggedHolder(ProviderHolder { source }, 3, c)
        val t = h.get() as FetchTask
        assertEquals(listOf(source, c, ResponseKind.instance, 6), listOf(t.source, t.continuation, t.kind, t.loader.kind))
        assertNotSame(t, h.get())
    }

    @Test fun threadLocal() {
        val h = TaggedHolder(27)
        assertNull(h.get())
        h.setThreadLocal("x")
        val ref = h.second as AtomicReference<*>; val slots = ref.get()
        h.setThreadLocal("y")
        var other: Any? = "unset"
        Thread { other = h.get() }.apply { start(); join() }
        assertEquals(listOf("y", null, slots), listOf(h.get(), other, ref.get()))
    }

    @Test fun unwrapTask() {
        val m = MessengerClient(); val b = Bundle(); val h = TaggedHolder(m, 0, b)
        listOf(task(false, null), task(true, Bundle())).forEach { assertSame(it, h.unwrapTask(it)) }
        val resent = h.unwrapTask(task(true, Bundle().apply { putString("google.messenger", "m") }))
        assertEquals(listOf(b, b), m.sent + resent.e())
    }

    @Test fun applyWindowInsets() {
        val be = BottomSheetBehavior<View>().apply { o = true; p = true; q = true; s = true; t = true; u = true }
        val insets = InsetsWrapper(WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(10, 20, 30, 50))
            .setInsets(WindowInsets.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 40)).build())
        val view = View(app).apply { layoutParams = MarginLayoutParams(5, 5); setPadding(0, 7, 0, 0) }
        val h = TaggedHolder(SheetState(0).apply { behavior = be; handleGestureInsets = true }, 0, PaddingState(1, 0, 2, 3))
        assertSame(insets, h.applyWindowInsets(view, insets))
        val lp = view.layoutParams as MarginLayoutParams
        assertEquals(listOf(20, 50, 40, 1, 11, 7, 32, 53, 10, 30, 20), listOf(be.w, be.v, be.m, be.peekUpdates, view.paddingLeft,
            view.paddingTop, view.paddingRight, view.paddingBottom, lp.leftMargin, lp.rightMargin, lp.topMargin))
        view.layoutDirection = View.LAYOUT_DIRECTION_RTL
        view.measure(0, 0)
        h.applyWindowInsets(view, insets)
        assertEquals(listOf(12, 31), listOf(view.paddingLeft, view.paddingRight))
    }

    @Test fun handleUserInput() {
        val runner = ScopeRunner(); val req = object : Request {}; val h = TaggedHolder(runner)
        runBlocking { h.handleUserInput(req) }
        val (priority, action) = runner.runs.single()
        assertEquals(listOf(runner, priority.name, req, h), listOf((h.first as RunnerScope).runner, "UserInput", action.request, action.owner))
    }

    @Test fun deliverBitmap() {
        val errors = ErrorHolder(null); val stream = BitmapPool(ByteArray(8192))
        val h = TaggedHolder(stream, 0, errors)
        h.deliverBitmap(pool, bmp)
        errors.exception = IOException("bad")
        assertSame(errors.exception, assertThrows(IOException::class.java) { h.deliverBitmap(pool, bmp) })
        assertThrows(IOException::class.java) { h.deliverBitmap(pool, null) }
        h.markDirty()
        assertEquals(listOf(listOf(bmp), 8192), listOf(got, stream.markLimit))
    }

    private fun edit(name: String, action: (EditBuffer) -> Unit) = object : EditCommand {
        override fun applyTo(buffer: EditBuffer) = action(buffer)
        override fun toString() = name
    }

    @Test fun applyEdits() {
        val h = TaggedHolder(null, 4, EditBuffer(TextHolder(1, 0).apply { storage = "hello" }, 0, 0))
        val out = h.applyEdits(listOf(edit("j") { it.text.replaceRange(0, "J", 1); it.selectionStart = 1; it.selectionEnd = 1 }))
        assertEquals(EditOutcome(TextState("Jello", null, 6), a_2.e(1, 1), null), out)
        assertSame(out, h.first)
        val x = IllegalStateException(); var third = false
        val e = assertThrows(RuntimeException::class.java) { h.applyEdits(listOf(edit("one") {}, edit("boom") { throw x }, edit("three") { third = true })) }
        assertEquals(listOf(x, false), listOf(e.cause, third))
        assertEquals("Error while applying EditCommand batch to buffer (length=5, composition=null, selection=TextRange(1, 1)):\n   one\n > boom\n   three", e.message)
    }

    @Test fun safeKey() {
        var digests = 0
        val key = object : CacheKey { override fun updateDigest(digest: MessageDigest) { digests++; digest.update("abc".toByteArray()) } }
        val h = TaggedHolder(18); val k = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"
        assertEquals(listOf(k, k, 1), listOf(h.getSafeKey(key), h.getSafeKey(key), digests))
    }

    @Test fun serializeKey() {
        val h = TaggedHolder(7); val e = CacheEntry("urn", null, 1, 2, byteArrayOf(9))
        assertEquals("75726e00000000000000000001000000000000000209", hex(h.serializeKey(e)))
        assertArrayEquals(h.serializeKey(e), h.serializeKey(e))
        assertTrue(hex(h.serializeKey(CacheEntry("urn", "v", 1, 2, byteArrayOf()))).startsWith("75726e007600"))
    }

    data class Key(private val name: String) : LruKey {
        var offers = 0
        override fun offer() { offers++ }
        override fun toString() = name
    }

    @Test fun groupedLinkedMap() {
        val h = TaggedHolder(14); val k1 = Key("k1"); val k2 = Key("k2"); val again = Key("k1")
        assertEquals("GroupedLinkedMap(  )", h.toString())
        h.addToBucket(k1, "a"); h.addToBucket(again, "b"); h.addToBucket(k2, "c")
        assertEquals(listOf("GroupedLinkedMap( {k1:2}, {k2:1} )", 1), listOf(h.toString(), again.offers))
        assertEquals(listOf("b", "c", "a", null), listOf(h.removeLast(Key("k1"))) + List(3) { h.evictLast() })
        assertEquals(listOf(1, 1, null), listOf(k1.offers, k2.offers, h.removeLast(Key("k3"))))
        assertEquals("GroupedLinkedMap( {k3:0} )", h.toString())
    }

    @Test fun toStringHelper() {
        val h = TaggedHolder(Any() as Any?)
        assertEquals("Object{}", h.toString())
        h.addParam(1, "a"); h.addParam(null, "b")
        assertEquals("Object{a=1, b=null}", h.toString())
    }

    @Test fun stringResource() {
        val h = TaggedHolder(app)
        assertEquals(listOf("games.media", "1:123:android:abc", null), listOf(h.second, h.getStringResource("google_app_id"), h.getStringResource("nope")))
    }

    @Test fun transformBlock() {
        val b = ByteArray(16).also { it[15] = 1 }
        TaggedHolder(null, 0, Array(256) { LongArray(2) }.also { it[1] = longArrayOf(0x0102030405060708, 0x090a0b0c0d0e0f10) }).transformBlock(b)
        assertEquals("0386410ece89401fdf985f10d0974221", hex(b))
    }

    @Test fun autofillId() {
        val session = Class.forName("android.view.contentcapture.ChildContentCaptureSession")
            .getDeclaredConstructor(ContentCaptureSession::class.java, ContentCaptureContext::class.java)
            .apply { isAccessible = true }.newInstance(null, ContentCaptureContext.forLocusId("l")) as ContentCaptureSession
        val view = View(app)
        assertEquals(session.newAutofillId(view.autofillId, 5), TaggedHolder(session, 0, view).getAutofillId(5))
    }

    @Test fun releaseLock() {
        val h = TaggedHolder(17); val m = map(h.first); val lock = KeyLock(2); val l = lock.lock as ReentrantLock
        l.lock(); l.lock(); m["k"] = lock
        h.releaseLock("k")
        assertEquals(listOf(1, lock, 1), listOf(lock.interestedThreads, m["k"], l.holdCount))
        h.releaseLock("k")
        assertEquals(listOf(null, lock, false), listOf(m["k"], (h.second as LockPool).pool.single(), l.isLocked))
        m["k"] = lock
        val e = assertThrows(IllegalStateException::class.java) { h.releaseLock("k") }
        assertEquals("Cannot release a lock that is not held, safeKey: k, interestedThreads: 0", e.message)
    }

    @Test fun messengerByDescriptor() {
        fun binder(d: String) = Binder().apply { attachInterface(null, d) }
        assertTrue(TaggedHolder(binder("android.os.IMessenger")).first is android.os.Messenger)
        val b = binder("com.google.android.gms.iid.IMessengerCompat"); val compat = TaggedHolder(b)
        assertEquals(listOf(null, b), listOf(compat.first, (compat.second as MessengerStub).binder))
        assertThrows(RemoteException::class.java) { TaggedHolder(binder("x")) }
        assertEquals("Invalid interface descriptor: x", ShadowLog.getLogsForTag("MessengerIpcClient").last().msg)
    }

    @Test fun emojiEditText() {
        val a = EditText(app); val h = TaggedHolder(a); val factory = EditableFactory.instance
        TaggedHolder(EditText(app))
        assertEquals(listOf(a, true, factory), listOf(h.first, Shadows.shadowOf(a).watchers.contains(h.second as TextWatcherImpl), EditableFactory.instance))
        assertEquals("android.text.DynamicLayout\$ChangeWatcher", EditableFactory.watcherClass!!.name)
    }

    @Test fun fieldOnlyConstructors() {
        val bu = bytes.ByteUtils; val o = EditOutcome(TextState("", null, 0), 0, null); val h = TaggedHolder(5); val m = LinkedHashMap<Any, Any>()
        assertEquals(listOf(20, m, m, 19, bu, "s", 8, null, null, 9, "a", "b", 4, h, o), listOf(TaggedHolder(20), TaggedHolder("s", bu, ObjectPool()),
            TaggedHolder(8, true), TaggedHolder("b", "a", false, 9), TaggedHolder(h, o)).flatMap { listOf(it.kind, it.first, it.second) })
        assertTrue(h.first is ObjectPool && h.second is objects.ObjectList)
        TaggedHolder(26).let { assertTrue(it.first is SparseIntArray && it.second === ThreadSlot.instance) }
    }
}
