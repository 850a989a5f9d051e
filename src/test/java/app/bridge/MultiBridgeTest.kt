/*
 * Robolectric tests of MultiBridge. Its constructors pick a target object and a kind from their
 * arguments, and its methods then act on that target. Each test wraps a fake or framework object,
 * drives one group of methods and checks the target's state, the calls the fakes recorded or the
 * exception message. Util.SDK_INT and SnapshotRegistry.applyObservers are process-wide and are
 * never reset here, so their values carry over between tests.
 */
package app.bridge

import android.app.Activity
import android.content.*
import android.database.*
import android.media.*
import android.net.Uri
import android.os.*
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.*
import androidx.coordinatorlayout.widget.*
import appbar.*
import com.bumptech.glide.e_2
import collect.*
import com.google.android.gms.common.api.*
import compat.*
import coroutines.*
import draw.*
import drm.*
import engine.*
import events.*
import hls.*
import listeners.*
import manifest.*
import menu.*
import multimap.*
import observer.*
import ots.*
import payments.*
import screen.*
import snapshot.*
import source.*
import status.*
import tasks.*
import util.*
import viewcompat.*
import wallet.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import kotlin.coroutines.EmptyCoroutineContext

@org.junit.runner.RunWith(RobolectricTestRunner::class)
class MultiBridgeTest {
    /**
     * Returns null when body completes, else the thrown exception's message, so failures can be
     * compared as strings. An exception with no message also gives null.
     */
    private fun fails(body: () -> Unit) = try { body(); null } catch (e: Exception) { e.message }

    @Test fun dialCharacters() {
        // Codes 30 to 99 cover '#' (35), '*' (42), the digits (48 to 57) and their neighbours, and
        // only those twelve characters may be accepted.
        for (c in 30..99) assertEquals(c.toChar() in "0123456789#*", MultiBridge.isDialCharacter(c))
    }

    @Test fun audioAttributes() {
        // Stays at 33 after this test. imageFormatSupport sets its own level.
        Util.SDK_INT = 33
        val b = MultiBridge(AudioSettings(2))
        val a = b.target as AudioAttributes
        // Expects kind 0, content type 2 taken from AudioSettings, usage 1, no flags and capture
        // policy 1.
        assertEquals(listOf(0, 2, 1, 0, 1), listOf(b.kind, a.contentType, a.usage, a.flags, a.allowedCapturePolicy))
    }

    @Test fun disposeApplyObserver() {
        val o1 = ApplyObserver(); val o2 = ApplyObserver()
        SnapshotRegistry.applyObservers.addAll(listOf(o1, o2))
        // dispose removes only the wrapped observer, and o2 stays in the shared list.
        MultiBridge(o1).dispose()
        assertEquals(listOf<Any>(o2), SnapshotRegistry.applyObservers)
    }

    @Test fun otsPublicKey() {
        val p = OtsParameters(2, 3)
        assertEquals("params == null", fails { MultiBridge(null, arrayOf(ByteArray(3))) })
        // The three-entry array with nulls fails the null check rather than the size check, so
        // nulls are tested first. The passing case below has two arrays of three bytes each,
        // matching OtsParameters(2, 3).
        assertEquals("publicKey byte array == null", fails { MultiBridge(p, arrayOf(ByteArray(3), null, null)) })
        assertEquals("wrong publicKey size", fails { MultiBridge(p, arrayOf(ByteArray(3))) })
        assertEquals("wrong publicKey format", fails { MultiBridge(p, arrayOf(ByteArray(3), ByteArray(4))) })
        assertArrayEquals(byteArrayOf(7, 0, 0), (MultiBridge(p, arrayOf(byteArrayOf(7, 0, 0), ByteArray(3))).target as Array<ByteArray>)[0])
    }

    @Test fun defaultTargetByKind() {
        // Integer-only constructors choose the target by kind: 17 gives an A_2 of kind 7, 15 no
        // target, 24 a MultimapBuilder and 5 an empty HashMap.
        assertEquals(7, (MultiBridge(17).target as com.google.android.material.textfield.A_2).kind)
        assertEquals(listOf(null, true, HashMap<Any, Any>()), listOf(MultiBridge(15).target, MultiBridge(24).target is MultimapBuilder, MultiBridge(5).target))
    }

    @Test fun rtspHeaders() {
        // The arguments are user agent, session and sequence number. User-Agent and CSeq are
        // seeded first, and a null session adds no Session header.
        val b = MultiBridge("UA", null, 5)
        // The name and value are trimmed and the name is put in canonical case, so "v" joins "UA"
        // under User-Agent.
        b.add(" user-agent ", " v\t")
        // Each line splits at its first colon, so Range keeps "npt=0-1:2". "NoColon" is dropped.
        b.addAll(listOf("Range: npt=0-1:2", "NoColon", "A:b"))
        assertEquals(mapOf("User-Agent" to listOf("UA", "v"), "CSeq" to listOf("5"), "Range" to listOf("npt=0-1:2"), "A" to listOf("b")),
            (b.target as MultimapBuilder).builderMap)
        // build returns a wrapper whose builder is this same bridge.
        assertSame(b, b.build().builder)
        assertEquals(listOf("s"), (MultiBridge("UA", "s", 1).target as MultimapBuilder).builderMap["Session"])
    }

    @Test fun multimapCopy() {
        val b = MultiBridge(object : Multimap { override fun asMap() = mapOf<Any?, Collection<Any?>>("k" to setOf("v")) })
        assertEquals(mapOf("k" to listOf("v")), (b.target as Multimap).asMap())
    }

    class Fonts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns an empty cursor whose one column name is the selection and the first selection
         * argument joined by '|'. This lets the test read back what the bridge sent.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(arrayOf("$s|${a!![0]}"))
        override fun getType(u: Uri) = null
        override fun insert(u: Uri, v: ContentValues?) = null
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test fun fontQuery() {
        Robolectric.setupContentProvider(Fonts::class.java, "fonts")
        val uri = Uri.parse("content://fonts/x")
        val b = MultiBridge(RuntimeEnvironment.getApplication(), uri)
        // The bridge sends the selection "query = ?" with the given arguments.
        assertEquals("query = ?|Roboto", b.query(uri, arrayOf("r"), arrayOf("Roboto"))!!.getColumnName(0))
        b.close()
        // With a null context and kind 28, query returns null.
        assertNull(MultiBridge(null, 28).query(uri, arrayOf(), arrayOf()))
    }

    @Test fun fragmentToString() {
        val f = object : ScreenFragment() { override fun toString() = "F" }
        // Kind 1 prints the default class@hash form followed by {fragment=...}. Kind 2 does not.
        assertTrue(MultiBridge(f, 1).toString().matches(Regex("app.bridge.MultiBridge@\\w+\\{fragment=F}")))
        assertFalse(MultiBridge(f, 2).toString().contains("F}"))
    }

    class Remote(val fail: Boolean) : Binder() {
        val calls = ArrayList<Any?>()
        /**
         * Records code, reply and flags before throwing, so failing calls are logged too.
         */
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            calls.addAll(listOf(code, reply, flags))
            if (fail) throw RemoteException()
            return true
        }
    }

    @Test fun readyToPay() {
        val ok = Remote(false); val source = CompletionSource()
        fun pay(remote: Remote) = MultiBridge(ReadyToPayRequest("{}"), 0).accept(WalletClient(WalletService(remote), null), source)
        pay(ok)
        // isReadyToPay goes out as transaction 14 with no reply parcel and flags 1, the one-way
        // flag, so the completion source stays open.
        assertEquals(listOf(14, null, 1), ok.calls); assertFalse(source.done)
        pay(Remote(true))
        // A RemoteException fails the same source with a StatusException carrying Status.s_2, and
        // logs one line under WalletClientImpl.
        assertSame(Status.s_2, (source.exception as StatusException).status)
        assertEquals("RemoteException during isReadyToPay", ShadowLog.getLogsForTag("WalletClientImpl").single().msg)
    }

    @Test fun dispatchEvent() {
        val listener = object : EventListener {}
        val got = ArrayList<EventListener>()
        MultiBridge(ListenerHolder(listener), 0).dispatch(object : Event { override fun dispatch(l: EventListener) { got += l } })
        assertEquals(listOf(listener), got)
    }

    @Test fun drmErrorSession() {
        val e = DrmSessionException(null)
        val b = MultiBridge(e, 0)
        // acquire and release accept null. The session then reports its stored error, state 1, the
        // nil scheme UUID, no crypto config and no secure decoder.
        b.acquire(null); b.release(null)
        assertEquals(listOf(e, 1, Constants.UUID_NIL, null, false),
            listOf(b.getError(), b.getState(), b.getSchemeUuid(), b.getCryptoConfig(), b.requiresSecureDecoder("video/avc")))
    }

    /**
     * One object is both the draw context and its canvas, logging each size change and transform
     * in ops.
     */
    class Draw(private var packed: Long) : DrawContext, Canvas {
        val ops = ArrayList<String>()
        override fun getCanvas() = this
        override fun getSize() = packed
        override fun setSize(size: Long) { ops += "size ${geometry.Size.getWidth(size)} ${geometry.Size.getHeight(size)}"; packed = size }
        override fun translate(dx: Float, dy: Float) { ops += "t $dx $dy" }
        override fun rotate(degrees: Float) { ops += "r $degrees" }
        override fun scale(sx: Float, sy: Float) { ops += "s $sx $sy" }
    }

    @Test fun drawTransforms() {
        val d = Draw(e_2.b(100f, 50f))
        val b = MultiBridge(d, 0)
        // Insets of 10, 5, 20 and 15 give a size of 70 by 30, that is 100 − 10 − 20 by 50 − 5 −
        // 15. The origin then moves by left 10 and top 5.
        b.inset(10f, 5f, 20f, 15f)
        val p = e_2.b(3f, 4f)
        // Rotating or scaling about p translates to (3, 4), applies the change, then translates by
        // (−3, −4).
        b.rotate(p, 90f); b.scale(2f, 3f, p); b.translate(1f, 2f)
        // Left plus right exceeds the width, so the inset throws and adds nothing to ops.
        assertEquals("Width and height must be greater than or equal to zero", fails { b.inset(60f, 0f, 60f, 0f) })
        assertEquals(listOf("size 70.0 30.0", "t 10.0 5.0", "t 3.0 4.0", "r 90.0", "t -3.0 -4.0",
            "t 3.0 4.0", "s 2.0 3.0", "t -3.0 -4.0", "t 1.0 2.0"), d.ops)
    }

    @Test fun hlsPrepared() {
        val g = "abcde".map { TrackGroup("$it") }
        val events = ArrayList<String>()
        val period = HlsMediaPeriod(object : HlsMediaPeriod.Callback {
            override fun onPrepared(period: HlsMediaPeriod) { events += "prepared" }
            override fun onContinueLoadingRequested(period: HlsMediaPeriod) { events += "continue" }
        }, arrayOf(SampleStreamWrapper(TrackGroupArray(arrayOf(g[0], g[1]))), SampleStreamWrapper(TrackGroupArray(arrayOf(g[2], g[3], g[4])))))
        val b = MultiBridge(period, 0)
        // With two wrappers, the first onPrepared leaves one pending and no track groups. The
        // second joins the groups in wrapper order, a to e, and calls the callback.
        b.onPrepared()
        assertEquals(1, period.pendingPrepareCount); assertNull(period.trackGroups)
        b.onPrepared()
        b.onContinueLoadingRequested(object : SequenceableLoader {})
        assertEquals(g, (0..4).map { period.trackGroups!!.get(it) })
        assertEquals(listOf("prepared", "continue"), events)
    }

    @Test fun imageFormatSupport() {
        fun support(sdk: Int, mime: String?): Int { Util.SDK_INT = sdk; return MultiBridge(null, 0).supportsFormat(Format(mime)) }
        // PNG at 21, HEIF at 26 and AVIF at 34 give 4. HEIC at 25, AVIF at 33 and GIF at 35 give
        // 1. A null MIME type gives 0.
        assertEquals(listOf(4, 4, 1, 4, 1, 1, 0), listOf(support(21, "image/png"), support(26, "image/heif"), support(25, "image/heic"),
            support(34, "image/avif"), support(33, "image/avif"), support(35, "image/gif"), support(35, null)))
    }

    @Test fun codecEnqueue() {
        ShadowMediaCodec.addDecoder("audio/raw", ShadowMediaCodec.CodecConfig(64, 64) { i, o -> o.put(i) })
        val codec = MediaCodec.createDecoderByType("audio/raw")
        codec.configure(MediaFormat.createAudioFormat("audio/raw", 8000, 1), null, null, 0)
        codec.start()
        val index = codec.dequeueInputBuffer(0)
        // The output reports size 4 and time 5000, so those two arguments reach the codec as size
        // and presentation time.
        MultiBridge(codec, 0).queueInputBuffer(index, 4, 5000L, 0)
        val info = MediaCodec.BufferInfo()
        // Output appears only after the main looper runs, so the loop idles it until a buffer
        // dequeues.
        while (codec.dequeueOutputBuffer(info, 0) < 0) shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4 5000", "${info.size} ${info.presentationTimeUs}")
    }

    @Test fun singleSegmentIndex() {
        val uri = RangedUri("s", 0, 1)
        val b = MultiBridge(uri, 0)
        // Single-segment index: numbers are 0 and counts 1 for any time, and the segment starts at
        // 0 and lasts the given 9000. No next time is known (Long.MIN_VALUE + 1), and every index
        // maps to the one uri.
        assertEquals(listOf(0L, 1L, 1L, 0L, 0L, 0L, 9000L, -9223372036854775807L, true, uri),
            listOf(b.getFirstSegmentNum(), b.getSegmentCount(5), b.getAvailableSegmentCount(5, 6), b.getFirstAvailableSegmentNum(5, 6),
                b.getSegmentNum(5, 6), b.getTimeUs(3), b.getDurationUs(7, 9000), b.getNextSegmentAvailableTimeUs(5, 6), b.isExplicit(), b.getSegmentUrl(42)))
    }

    @Test fun binaryMessenger() {
        val dart = DartMessenger()
        val b = MultiBridge(dart, 0)
        val h = object : messaging.MessageHandler {}
        b.send("ch", null); b.setMessageHandler("ch", h)
        val q = b.makeBackgroundTaskQueue()
        b.setMessageHandler("q", h, q)
        assertEquals(listOf(Triple("ch", null, null)), dart.sent)
        // The handler set without a queue is stored with null, and the one set with q keeps q.
        assertEquals(mapOf("ch" to (h to null), "q" to (h to q)), dart.handlers)
    }

    @Test fun taskToContinuation() {
        val got = ArrayList<Any?>()
        val b = MultiBridge(object : CancellableContinuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) { got += result }
            override fun cancel(cause: Throwable?): Boolean { got += "cancel"; return true }
        }, 0)
        val e = IllegalStateException()
        // A result resumes with success, a cancelled task cancels the continuation, and an
        // exception resumes with failure.
        b.onComplete(TaskImpl("r", null, false)); b.onComplete(TaskImpl(null, null, true)); b.onComplete(TaskImpl(null, e, false))
        assertEquals(listOf(Result.success("r"), "cancel", Result.failure<Any?>(e)), got)
    }

    class Posts : Handler(Looper.getMainLooper()) {
        val posted = ArrayList<Any?>()
        /**
         * Records callback, token and delay, then posts. addAll of three items returns true, so
         * the message is always sent.
         */
        override fun sendMessageAtTime(msg: Message, uptimeMillis: Long) =
            posted.addAll(listOf(msg.callback, msg.obj, uptimeMillis - SystemClock.uptimeMillis())) && super.sendMessageAtTime(msg, uptimeMillis)
    }

    @Test fun subMenuHover() {
        val h = Posts()
        val popup = CascadingMenuPopup(h)
        val m0 = MenuBuilder(); val m1 = MenuBuilder(); val it = MenuItemImpl()
        popup.showingMenus += listOf(CascadingMenuInfo(m0), CascadingMenuInfo(m1))
        val b = MultiBridge(popup, 0)
        // Each z removes the earlier pending post. For a showing menu it posts, under that menu as
        // token and 200 ms later, a runnable holding the next showing menu's info, or null for the
        // last.
        b.z(m0, it); b.z(m1, it)
        assertEquals(listOf(false, true), listOf(h.hasMessages(0, m0), h.hasMessages(0, m1)))
        // A menu that is not showing posts nothing but still removes m1's post.
        b.z(MenuBuilder(), it)
        assertFalse(h.hasMessages(0, m1))
        // i cancels the post whose token is m0.
        b.z(m0, it); b.i(m0, it)
        assertFalse(h.hasMessages(0, m0))
        val r0 = listOf(SubMenuHoverRunnable(b, popup.showingMenus[1], it, m0), m0, 200L)
        assertEquals(r0 + listOf(SubMenuHoverRunnable(b, null, it, m1), m1, 200L) + r0, h.posted)
    }

    @Test fun coordinatorInsets() {
        val layout = CoordinatorLayout(RuntimeEnvironment.getApplication())
        val b = MultiBridge(layout, 0)
        val top = WindowInsetsWrapper(24, InsetsImpl(false))
        val used = WindowInsetsWrapper(0, InsetsImpl(true))
        layout.addView(View(layout.context).apply { fitsSystemWindows = true }, coordinator.ChildLayoutParams(1, 1).also { it.behavior = object : CoordinatorLayout.Behavior() {
            override fun onApplyWindowInsets(l: CoordinatorLayout, c: View, i: WindowInsetsWrapper) = used } })
        // The bridge returns what the child's behavior gave. B becomes true, A holds top, the
        // layout draws and requests layout.
        assertSame(used, b.onApplyWindowInsets(layout, top))
        assertEquals(listOf(true, top, false, true), listOf(layout.B, layout.A, layout.willNotDraw(), layout.isLayoutRequested))
        layout.layout(0, 0, 1, 1)
        // After a layout pass, a new wrapper with equal values requests no layout, and A still
        // holds the first object.
        b.onApplyWindowInsets(layout, WindowInsetsWrapper(24, InsetsImpl(false)))
        assertFalse(layout.isLayoutRequested); assertSame(top, layout.A)
        b.onApplyWindowInsets(layout, WindowInsetsWrapper(0, InsetsImpl(true)))
        assertEquals(listOf(false, true), listOf(layout.B, layout.willNotDraw()))
    }

    @Test fun actionMenu() {
        val view = ActionMenuView()
        val b = MultiBridge(view, 0)
        val menu = MenuBuilder(); val item = org.robolectric.fakes.RoboMenuItem(5)
        val got = ArrayList<Any>()
        // With no callback and no toolbar, selection gives false and mode changes are dropped.
        assertFalse(b.onMenuItemSelected(menu, item))
        b.onMenuModeChange(menu)
        view.I = object : MenuCallback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem) = false
            override fun onMenuModeChange(menu: MenuBuilder) { got += menu }
        }
        b.onMenuModeChange(menu)
        val toolbar = Toolbar()
        view.N = MultiBridge(toolbar, 0)
        assertFalse(b.onMenuItemSelected(menu, item))
        toolbar.V = ToolbarMenuClicker(ToolbarActionBar(WindowCallbackWrapper(object : Activity() {
            override fun onMenuItemSelected(featureId: Int, i: MenuItem): Boolean { got += featureId; return true }
        })))
        // Through the toolbar's clicker, the activity gets feature id 0 and answers true.
        assertTrue(b.onMenuItemSelected(menu, item))
        toolbar.T.providers += object : MenuEntryProvider { override fun onMenuItemSelected(item: MenuItem) = true }
        assertTrue(b.onMenuItemSelected(menu, item))
        // got has a single 0, so once the provider returning true was added, the last selection
        // did not reach the activity.
        assertEquals(listOf(menu, 0), got)
    }
}
