/*
 * Exercises TaggedHolder, which stores an integer kind and two fields, first and second, and
 * implements unrelated behaviours chosen by constructor and kind. Each test builds a holder around
 * small objects, calls one method, and checks the returned value, the holder's fields or the side
 * effects collected in got. Shared fixtures are bmp, pool (which adds each bitmap it is given to
 * got), and t1 and t2. tasks() registers t1 with true and t2 with false in the map held in second.
 */
package app.core

import android.graphics.*
import android.graphics.drawable.BitmapDrawable
import android.os.*
import android.support.v4.media.session.a_2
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
import decode.*
import editable.*
import editing.*
import emoji.*
import engine.*
import fetch.*
import gestures.*
import java.io.*
import java.lang.reflect.Proxy
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import load.*
import locks.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog
import pool.*
import request.*
import rpc.*
import status.StatusException
import tasks.TaskSource
import text.TextState

@RunWith(RobolectricTestRunner::class)
class TaggedHolderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    private val got = ArrayList<Any?>()
    private val pool = object : BitmapHolder { override fun put(bitmap: Bitmap) { got.add(bitmap) } }
    private val t1 = TaskSource<Any>()
    private val t2 = TaskSource<Any>()

    private fun eq(a: Any?, b: Any?) = assertEquals(a, b)
    private fun map(v: Any?) = v as MutableMap<Any?, Any?>
    private fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }
    private fun task(ok: Boolean, r: Any?) = object : Task<Any?>() {
        override fun g() = ok
        override fun e() = r
    }
    private fun tasks() = TaggedHolder(22).apply { map(second).putAll(mapOf(t1 to true, t2 to false)) }

    @Test fun dispatchStatus() {
        val h = tasks(); val s = Status(8)
        // With false, only t1 (flagged true) gets a StatusException carrying the status. Passing
        // true then fails t2 as well.
        h.dispatchStatus(s, false)
        eq(listOf(s, null), listOf((t1.error as StatusException).status, t2.error))
        h.dispatchStatus(s, true)
        assertTrue(t2.error is StatusException)
        // An entry in first whose key is the holder itself, which is not a TaskSource, makes
        // dispatchStatus throw ClassCastException.
        map(h.first)[h] = true
        assertThrows(ClassCastException::class.java) { h.dispatchStatus(s, false) }
    }

    @Test fun onCompleteDropsTask() {
        val h = tasks()
        // onComplete on a holder for t1 removes t1 from the parent holder's map, leaving only t2.
        TaggedHolder(t1, 0, h).onComplete(task(true, null))
        eq(mapOf(t2 to false), h.second)
    }

    @Test fun spanText() {
        val h = TaggedHolder(null, 0, loader.ClassLoaderHolder(0)); val spec = SpanSpec(0)
        // A SpanSpec of 4 makes spanText return true without creating any text.
        assertTrue(h.spanText("abc", 0, 1, SpanSpec(4)) && h.getText() == null)
        // The first call creates the text buffer, and later calls add to that same object. After
        // spanning [0,1) and [1,2) with one spec, the buffer holds two SpanWrapper spans, and the
        // flags of the first are checked.
        h.spanText("abc", 0, 1, spec)
        val b = h.getText()!!
        h.spanText("abc", 1, 2, spec)
        val spans = h.getText()!!.text.getSpans(0, 3, SpanWrapper::class.java)
        eq(listOf(b, 2, spec, 33), listOf(h.getText(), spans.size, spans[0].spec, b.text.getSpanFlags(spans[0])))
    }

    @Test fun encodeBitmap() {
        val h = TaggedHolder(pool, 0, object : Decoder {
            override fun encodeBitmap(resource: Any?, file: File, options: LoadParams) = got.add(resource)
        })
        // encodeBitmap takes the bitmap out of the BitmapDrawable, wraps it with the pool in a
        // DecodeBitmap, and passes that to the Decoder, returning the Decoder's result.
        // getPriority gives 2 for plain LoadParams.
        assertTrue(h.encodeBitmap(ResourceRef { BitmapDrawable(app.resources, bmp) }, File("f"), LoadParams()))
        eq(listOf(2, DecodeBitmap(pool, bmp)), listOf(h.getPriority(LoadParams())) + got)
    }

    @Test fun fetchCallbacks() {
        // The proxy records each FetchCallback method name together with its arguments.
        val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FetchCallback::class.java)) { _, m, a -> got.add(listOf(m.name) + a.orEmpty()) }
        val job = LoadJob(callback as FetchCallback, LoadHelper { it == "disk" }, "key")
        // req builds a holder around a FetchRequest whose fetcher reports the given source name.
        // All holders built this way share one LoadJob.
        fun req(source: String) = TaggedHolder(FetchRequest("src", object : Fetcher { override fun b() = source }), 0, job)
        val h = req("net"); val disk = req("disk"); val r = h.first as FetchRequest; val e = Exception()
        // This first failure arrives while job.loadingRequest is still unset, and the callback
        // records nothing for it.
        h.c(e)
        job.loadingRequest = r
        h.c(e); h.d("x")
        // For the request whose source LoadHelper accepts, "disk", the data "y" goes to
        // dataToCache, and only reschedule reaches the callback.
        job.loadingRequest = disk.first as FetchRequest
        disk.d("y")
        eq(listOf(listOf("onFetchFailed", "key", e, r.fetcher, "net"), listOf("onFetchReady", "src", "x", r.fetcher, "net", "key"),
            listOf("reschedule"), "y"), got + job.dataToCache)
    }

    @Test fun updateSlots() {
        // The extractor's key is the first character of the id.
        val h = TaggedHolder(keys.KeyExtractor { (it as String)[0] })
        val ids = ((1..9).map { "a$it" } + "b1").toMutableList<Any?>()
        // updateSlots keeps the first seven of the nine "a" ids, dropping a8 and a9, and keeps b1.
        // second then holds the kept count per key, and areEquivalent compares the extracted keys.
        h.updateSlots(slots.SlotIds(ids))
        eq((1..7).map { "a$it" } + "b1", ids)
        eq(mapOf('a' to 7, 'b' to 1), h.second)
        eq(listOf(true, false), listOf(h.areEquivalent("a1", "a5"), h.areEquivalent("a1", "b1")))
    }

    @Test fun providerBuildsFetchTask() {
        val source = object : FetchSource {}; val c = continuation.ContinuationHolder()
        // Each get builds a new FetchTask from the provider's source, the continuation, the shared
        // ResponseKind instance and a loader of kind 6.
        val h = TaggedHolder(ProviderHolder { source }, 3, c)
        val t = h.get() as FetchTask
        eq(listOf(source, c, ResponseKind.instance, 6), listOf(t.source, t.continuation, t.kind, t.loader.kind))
        assertNotSame(t, h.get())
    }

    @Test fun threadLocal() {
        // Before anything is set, get returns null.
        val h = TaggedHolder(27); val first = h.get()
        h.setThreadLocal("x")
        val ref = h.second as AtomicReference<*>; val slots = ref.get()
        h.setThreadLocal("y")
        var other: Any? = "unset"
        // After the first setThreadLocal, second holds an AtomicReference whose content is still
        // the same object after the second set. Another thread still reads null.
        Thread { other = h.get() }.apply { start(); join() }
        eq(listOf(null, "y", null, slots), listOf(first, h.get(), other, ref.get()))
    }

    @Test fun unwrapTask() {
        val m = MessengerClient(); val b = Bundle(); val h = TaggedHolder(m, 0, b)
        // A task built with false, and a successful one whose Bundle lacks "google.messenger",
        // both come back as is.
        listOf(task(false, null), task(true, Bundle())).forEach { assertSame(it, h.unwrapTask(it)) }
        // When "google.messenger" is present, the holder's Bundle b is sent through the
        // MessengerClient, and the returned task yields b.
        val resent = h.unwrapTask(task(true, Bundle().apply { putString("google.messenger", "m") }))
        eq(listOf(b, b), m.sent + resent.e())
    }

    @Test fun applyWindowInsets() {
        // With all six flags on, system-bar insets (10, 20, 30, 50) and a gesture bottom of 40 are
        // applied. Left, right and bottom add to the saved padding 1, 2, 3 to give 11, 32, 53, and
        // the top keeps its 7. The margins become left 10, right 30 and top 20. The behaviour
        // records 20, 50, 40 and one peek update.
        val be = BottomSheetBehavior<View>().apply { o = true; p = true; q = true; s = true; t = true; u = true }
        val insets = insets.InsetsWrapper(WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(10, 20, 30, 50))
            .setInsets(WindowInsets.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 40)).build())
        val v = View(app).apply { layoutParams = MarginLayoutParams(5, 5); setPadding(0, 7, 0, 0) }
        val h = TaggedHolder(SheetState(0).apply { behavior = be; handleGestureInsets = true }, 0, padding.PaddingState(1, 0, 2, 3))
        assertSame(insets, h.applyWindowInsets(v, insets))
        val lp = v.layoutParams as MarginLayoutParams
        eq(listOf(20, 50, 40, 1, 11, 7, 32, 53, 10, 30, 20), listOf(be.w, be.v, be.m, be.peekUpdates, v.paddingLeft,
            v.paddingTop, v.paddingRight, v.paddingBottom, lp.leftMargin, lp.rightMargin, lp.topMargin))
        // In RTL the saved 1 and 2 swap sides, so left becomes 2+10=12 and right becomes 1+30=31.
        v.layoutDirection = View.LAYOUT_DIRECTION_RTL
        v.measure(0, 0)
        h.applyWindowInsets(v, insets)
        eq(listOf(12, 31), listOf(v.paddingLeft, v.paddingRight))
    }

    @Test fun handleUserInput() {
        val runner = ScopeRunner(); val req = object : foundation.Request {}; val h = TaggedHolder(runner)
        // handleUserInput schedules one run on the runner, with priority name UserInput and an
        // action that carries the request and the holder. first then holds a RunnerScope for that
        // runner.
        runBlocking { h.handleUserInput(req) }
        val (priority, action) = runner.runs.single()
        eq(listOf(runner, "UserInput", req, h), listOf((h.first as RunnerScope).runner, priority.name, action.request, action.owner))
    }

    @Test fun deliverBitmap() {
        val errors = util.ErrorHolder(null); val stream = BitmapPool(ByteArray(8192))
        val h = TaggedHolder(stream, 0, errors)
        // A non-null bitmap goes to the given pool. Once the ErrorHolder holds an exception, that
        // same exception is thrown and no bitmap is added. A null bitmap also throws IOException.
        h.deliverBitmap(pool, bmp)
        errors.exception = IOException()
        assertSame(errors.exception, assertThrows(IOException::class.java) { h.deliverBitmap(pool, bmp) })
        assertThrows(IOException::class.java) { h.deliverBitmap(pool, null) }
        // markDirty sets the stream's mark limit to its buffer length, 8192.
        h.markDirty()
        eq(listOf(listOf(bmp), 8192), listOf(got, stream.markLimit))
    }

    /**
     * edit builds an EditCommand whose toString supplies the name listed in the batch error
     * message.
     */
    private fun edit(name: String, action: (EditBuffer) -> Unit) = object : EditCommand {
        override fun applyTo(buffer: EditBuffer) = action(buffer)
        override fun toString() = name
    }

    @Test fun applyEdits() {
        val h = TaggedHolder(null, 4, EditBuffer(TextHolder(1, 0).apply { storage = "hello" }, 0, 0))
        // Replacing index 0 of "hello" with "J" and putting the cursor at 1 yields an outcome that
        // is both returned and stored in first.
        val out = h.applyEdits(listOf(edit("j") { it.text.replaceRange(0, "J", 1); it.selectionStart = 1; it.selectionEnd = 1 }))
        eq(listOf(EditOutcome(TextState("Jello", null, 6), a_2.e(1, 1), null), out), listOf(out, h.first))
        val x = IllegalStateException(); var third = false
        // Once a command throws, the batch stops, so "three" never runs. The cause is wrapped in a
        // RuntimeException whose message lists every command and marks the failing one with ">".
        val e = assertThrows(RuntimeException::class.java) { h.applyEdits(listOf(edit("one") {}, edit("boom") { throw x }, edit("three") { third = true })) }
        eq(listOf(x, false), listOf(e.cause, third))
        eq("Error while applying EditCommand batch to buffer (length=5, composition=null, selection=TextRange(1, 1)):\n   one\n > boom\n   three", e.message)
    }

    @Test fun safeKey() {
        var n = 0
        val key = object : CacheKey { override fun updateDigest(digest: MessageDigest) { n++; digest.update("abc".toByteArray()) } }
        val h = TaggedHolder(18); val k = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"
        // Both calls return the same hex digest of the bytes the key feeds in, yet updateDigest
        // runs only once, so the second call reuses the first result.
        eq(listOf(k, k, 1), listOf(h.getSafeKey(key), h.getSafeKey(key), n))
    }

    @Test fun serializeKey() {
        val h = TaggedHolder(7); val e = CacheEntry("urn", null, 1, 2, byteArrayOf(9))
        // serializeKey's output is fixed byte for byte.
        eq("75726e00000000000000000001000000000000000209", hex(h.serializeKey(e)))
        // A non-null second value changes the bytes that follow the first string, and the prefix
        // check fixes that part.
        assertTrue(hex(h.serializeKey(CacheEntry("urn", "v", 1, 2, byteArrayOf()))).startsWith("75726e007600"))
    }

    /**
     * Key appends its name to the shared offers list whenever offer() is called.
     */
    data class Key(val name: String) : LruKey {
        override fun offer() { offers.add(name) }
        override fun toString() = name
        companion object { val offers = ArrayList<String>() }
    }

    @Test fun groupedLinkedMap() {
        val h = TaggedHolder(14)
        eq("GroupedLinkedMap(  )", h.toString())
        // addToBucket appends values per key, and toString lists each bucket with its size.
        h.addToBucket(Key("k1"), "a"); h.addToBucket(Key("k1"), "b"); h.addToBucket(Key("k2"), "c")
        eq("GroupedLinkedMap( {k1:2}, {k2:1} )", h.toString())
        // removeLast(k1) returns "b", the last value added under k1. evictLast then returns k2's
        // "c", then k1's "a", then null once nothing is left. removeLast on the unknown key k3
        // returns null but leaves an empty k3 bucket listed.
        eq(listOf("b", "c", "a", null, null), listOf(h.removeLast(Key("k1"))) + List(3) { h.evictLast() } + h.removeLast(Key("k3")))
        eq(listOf("GroupedLinkedMap( {k3:0} )", "k1", "k1", "k2", "k1"), listOf(h.toString()) + Key.offers)
    }

    @Test fun toStringHelper() {
        val h = TaggedHolder(Any() as Any?)
        eq("Object{}", h.toString())
        // toString prints the target's simple class name followed by each added parameter as
        // name=value, in insertion order, nulls included.
        h.addParam(1, "a"); h.addParam(null, "b")
        eq("Object{a=1, b=null}", h.toString())
    }

    @Test fun stringResource() {
        val h = TaggedHolder(app)
        // second holds the application's package name. getStringResource looks a string resource
        // up by name and returns null for an unknown name.
        eq(listOf("games.media", "anchor", null), listOf(h.second, h.getStringResource("resource_anchor"), h.getStringResource("nope")))
    }

    @Test fun transformBlock() {
        val b = ByteArray(16).also { it[15] = 1 }
        // transformBlock rewrites the 16-byte block in place using the 256-entry table. Here only
        // entry 1 is filled and the block's last byte is 1.
        TaggedHolder(null, 0, Array(256) { LongArray(2) }.also { it[1] = longArrayOf(0x0102030405060708, 0x090a0b0c0d0e0f10) }).transformBlock(b)
        eq("0386410ece89401fdf985f10d0974221", hex(b))
    }

    @Test fun autofillId() {
        // ChildContentCaptureSession's constructor is not accessible, so the session is created
        // through reflection.
        val session = Class.forName("android.view.contentcapture.ChildContentCaptureSession")
            .getDeclaredConstructor(ContentCaptureSession::class.java, ContentCaptureContext::class.java)
            .apply { isAccessible = true }.newInstance(null, ContentCaptureContext.forLocusId("l")) as ContentCaptureSession
        val v = View(app)
        // getAutofillId(5) must equal the session's newAutofillId for the view's own id and 5.
        eq(session.newAutofillId(v.autofillId, 5), TaggedHolder(session, 0, v).getAutofillId(5))
    }

    @Test fun releaseLock() {
        val h = TaggedHolder(17); val m = map(h.first); val lock = KeyLock(2); val l = lock.lock as java.util.concurrent.locks.ReentrantLock
        l.lock(); l.lock(); m["k"] = lock
        // KeyLock(2) is held twice, so this first release leaves one interested thread, one hold
        // and the entry still in the map.
        h.releaseLock("k")
        eq(listOf(1, lock, 1), listOf(lock.interestedThreads, m["k"], l.holdCount))
        // The second release brings the count to zero. The entry leaves the map, the lock is fully
        // unlocked, and it returns to the LockPool.
        h.releaseLock("k")
        eq(listOf(null, lock, false), listOf(m["k"], (h.second as LockPool).pool.single(), l.isLocked))
        // Releasing an entry whose lock is not held throws, with the key and count in the message.
        m["k"] = lock
        eq("Cannot release a lock that is not held, safeKey: k, interestedThreads: 0", assertThrows(IllegalStateException::class.java) { h.releaseLock("k") }.message)
    }

    @Test fun messengerByDescriptor() {
        fun binder(d: String) = Binder().apply { attachInterface(null, d) }
        // The binder's interface descriptor chooses the messenger: "android.os.IMessenger" puts an
        // android.os.Messenger in first.
        assertTrue(TaggedHolder(binder("android.os.IMessenger")).first is android.os.Messenger)
        val b = binder("com.google.android.gms.iid.IMessengerCompat"); val compat = TaggedHolder(b)
        // The IMessengerCompat descriptor leaves first null and wraps the binder in a
        // MessengerStub in second. Any other descriptor logs an error and throws RemoteException.
        eq(listOf(null, b), listOf(compat.first, (compat.second as MessengerStub).binder))
        assertThrows(RemoteException::class.java) { TaggedHolder(binder("x")) }
        eq("Invalid interface descriptor: x", ShadowLog.getLogsForTag("MessengerIpcClient").last().msg)
    }

    @Test fun emojiEditText() {
        // A holder for an EditText stores it in first, attaches its TextWatcherImpl to the
        // EditText, and sets EditableFactory's instance and watcher class. Building a second
        // holder keeps the same factory instance.
        val a = EditText(app); val h = TaggedHolder(a); val factory = EditableFactory.instance
        TaggedHolder(EditText(app))
        eq(listOf(a, true, factory, "android.text.DynamicLayout\$ChangeWatcher"), listOf(h.first,
            Shadows.shadowOf(a).watchers.contains(h.second as TextWatcherImpl), EditableFactory.instance, EditableFactory.watcherClass!!.name))
    }

    @Test fun fieldOnlyConstructors() {
        fun f(h: TaggedHolder) = listOf(h.kind, h.first, h.second)
        val o = EditOutcome(TextState("", null, 0), 0, null); val inner = TaggedHolder(5)
        // Kind 20 gets two empty maps. The (String, object, pool) form gets kind 19, and the
        // (holder, outcome) form gets kind 4. The single Int 5 gives an ObjectPool and an
        // ObjectList, and kind 26 shares the ThreadSlot instance.
        eq(listOf(20, mapOf<Any, Any>(), mapOf<Any, Any>()), f(TaggedHolder(20)))
        eq(listOf(19, bytes.ByteUtils, "s"), f(TaggedHolder("s", bytes.ByteUtils, ObjectPool())))
        eq(listOf(4, inner, o), f(TaggedHolder(inner, o)))
        assertTrue(inner.first is ObjectPool && inner.second is objects.ObjectList)
        assertTrue(TaggedHolder(26).second === ThreadSlot.instance)
    }
}
