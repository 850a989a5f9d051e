/*
 * Exercises DispatchRunnable, which takes a target and an integer kind and, on run(), performs the
 * one action that kind selects on that target. Actions covered include sweeping an
 * InstanceManager's collected references, loading a font, replaying text-input commands,
 * dispatching process lifecycle events and stepping a countdown. Each test builds a real or fake
 * target, runs it through the run helper and checks the side effects the target records. autoInit
 * uses the other constructor, which pairs a map entry with an EventSource.
 */
package app.task

import actions.*
import analytics.*
import android.app.*
import android.content.*
import android.content.pm.*
import android.graphics.*
import android.net.*
import android.os.*
import android.view.*
import android.view.inputmethod.*
import androidx.activity.*
import androidx.lifecycle.*
import androidx.lifecycle.Lifecycle.Event.*
import app.bridge.*
import appcore.*
import callbacks.*
import channels.*
import com.bumptech.glide.*
import com.google.android.material.sidesheet.*
import com.google.firebase.messaging.*
import com.reactnativestripesdk.*
import com.stripe.hcaptcha.task.*
import countdown.*
import counters.*
import emoji.*
import engine.*
import events.*
import hls.*
import io.flutter.plugin.platform.n_2 as PlatformViews
import java.io.*
import java.lang.ref.*
import java.nio.*
import keyboard.*
import kotlin.jvm.internal.*
import listeners.*
import messaging.*
import monitor.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.Shadows.*
import org.robolectric.shadows.*
import persistence.*
import sheets.*
import source.*
import tasks.*
import textinput.*
import textinput.TextInputCommand.*
import typefaces.*
import uploads.*
import workers.*

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val ctx = RuntimeEnvironment.getApplication()

    // A new DispatchRunnable is built on every call, so repeated runs on one target test the
    // target's own state rather than the runnable's.
    private fun run(target: Any?, kind: Int) = DispatchRunnable(target, kind).run()

    @Test fun instanceSweep() {
        val dart = DartMessenger()
        // The codec renders each message as its string bytes, so the removal message for
        // identifier 7 reads back as "[7]".
        ChannelApi.codec = lazyOf(Codec { ByteBuffer.wrap("$it".toByteArray()) })
        val m = InstanceManager(InstanceManager.FinalizationListener(ChannelApi(MultiBridge(dart, 0))), Handler(Looper.getMainLooper()), 9)
        // Registering the reference with m's queue and enqueueing it by hand makes the reference
        // look collected. The kind 0 sweep then finds identifier 7 in all three maps and must
        // empty them.
        val ref = WeakReference(Any(), m.referenceQueue)
        m.weakReferencesToIdentifiers[ref] = 7; m.weakInstances[7] = ref; m.strongInstances[7] = ref
        ref.enqueue()
        run(m, 0)
        assertEquals(0, m.weakReferencesToIdentifiers.size + m.weakInstances.size + m.strongInstances.size)
        // The sweep sends exactly one removeStrongReference message, and its reply callback
        // carries the same identifier.
        val (channel, message, reply) = dart.sent.single()
        assertTrue(channel.endsWith("removeStrongReference") && String(message!!.array()) == "[7]")
        assertEquals(7L, ((reply as CallbackAdapter).target as IdentifierCallback).identifier)
        // After sweeping, the release task is posted back on the handler.
        assertTrue(m.handler.hasCallbacks(m.releaseTask))
    }

    @Test fun storeInitializer() {
        val sections = ArrayList<Any?>()
        // Kind 1 hands the store a single section whose body is a CallbackAdapter of kind 10 that
        // points back at the initializer.
        val init = StoreInitializer(EventStore { sections.add(it) }).also { run(it, 1) }
        val body = sections.single() as CallbackAdapter
        assertTrue(body.target === init && body.kind == 10)
    }

    // Runs kind 2 with the given result code and file and returns the object that received the
    // outcome. The loader's callback is null afterwards in every case tested.
    private fun fontLoad(code: Int, file: File) = e_2().also {
        val loader = FontRequestLoader(ctx, ProviderInfo())
        loader.callback = it
        loader.fontInfo = FontInfo(Uri.fromFile(file), code)
        run(loader, 2)
        assertNull(loader.callback)
    }

    @Test fun fontLoad() {
        // A nonzero code fails with the code in the message even though the file does not exist,
        // so the code is checked before the file. Code 0 with a missing file fails on opening it.
        assertEquals("fetchFonts result is not OK. (1)", fontLoad(1, File("x")).failure.message)
        assertEquals("Unable to open file.", fontLoad(0, File("x")).failure.message)
        // A readable six-byte file yields a pair of a Typeface and a buffer of the file's bytes,
        // so remaining() is 6.
        val repo = fontLoad(0, File.createTempFile("font", "").apply { writeText("glyphs") }).loaded as CompositeHolder
        assertTrue(repo.first is Typeface && (repo.second as ByteBuffer).remaining() == 6)
    }

    // Runs the commands under kind 3 against a view with fixed focus. The log records every
    // keyboard show and hide, plus the first lazy lookup of the InputMethodManager. The service
    // must end with no pending frame and an empty command queue.
    private fun textInput(focused: Boolean, vararg commands: TextInputCommand): List<String> {
        val log = ArrayList<String>()
        val view = object : View(ctx) { override fun isFocused() = focused }
        val keyboard = object : ListenerBridge { override fun show() { log += "show" }; override fun hide() { log += "hide" } }
        val imm = InputMethodManagerImpl(lazy { log += "imm"; ctx.getSystemService(InputMethodManager::class.java)!! }, view, KeyboardHolder(keyboard))
        val service = TextInputService(view, imm, *commands).also { run(it, 3) }
        assertTrue(service.pendingFrame == null && service.commandQueue.size == 0)
        return log
    }

    @Test fun textInputLastState() {
        // StartInput alone touches the imm and then shows the keyboard. Start, Show, Stop ends
        // with a hide before the imm lookup. ShowKeyboard alone shows without touching the imm. An
        // unfocused view does nothing.
        assertEquals(listOf("imm", "show"), textInput(true, StartInput))
        assertEquals(listOf("hide", "imm"), textInput(true, StartInput, ShowKeyboard, StopInput))
        assertEquals(listOf("show"), textInput(true, ShowKeyboard))
        assertTrue(textInput(false, StartInput).isEmpty())
    }

    private fun settle(settling: Boolean?, state: Int): SettleTracker {
        val behavior = SideSheetBehavior<View>().apply { i = settling?.let { DragHelper(it) }; h = state }
        return SettleTracker(behavior, 3).also { run(it, 4); assertFalse(it.settlingPosted) }
    }

    @Test fun sideSheetSettle() {
        // The tracker targets state 3. A helper built with true continues settling to 3, one built
        // with false sets h to 3, and no helper leaves h at 1. Every run clears settlingPosted.
        assertEquals(listOf(3), settle(true, 2).continuedTo)
        assertEquals(3, (settle(false, 2).behavior as SideSheetBehavior<*>).h)
        assertEquals(1, (settle(null, 1).behavior as SideSheetBehavior<*>).h)
    }

    @Test fun oneCallKinds() {
        var calls = 0
        val a = PendingAction(); val b = Task(); val c = ComponentActivity(); val d = o_2()
        val e = com.google.android.material.timepicker.e_2(); val f = CardFieldView(); val g = CardFormView()
        val r = Ref.ObjectRef<Any>(); val h = GooglePayButtonView(); val v = PlatformViews(); val j = FlutterJNI()
        val t = HandlerThread("t").apply { start() }
        // Each kind performs one call on its target. Kinds 6 and 26 both bump calls, kind 18 hands
        // the ref to CustomerSheetFragment, kind 22 records a single false flag and kind 25 ends
        // the HandlerThread.
        mapOf(5 to a, 6 to UnitAction { calls++ }, 8 to b, 9 to c, 11 to d, 15 to e, 16 to f, 17 to g, 18 to r, 19 to h,
            22 to v, 24 to EngineWarmup(FlutterLoader(j)), 25 to t, 26 to Worker { calls++ }
        ).forEach { (kind, target) -> run(target, kind) }
        assertEquals(List(9) { 1 }, listOf(a.runs, b.runs, c.menuInvalidations, d.runs, e.runs, f.runs, g.runs, h.runs, j.prefetches))
        assertEquals(2, calls)
        assertSame(r, CustomerSheetFragment.handed)
        assertEquals(listOf(false), v.flags)
        // join waits up to two seconds for the thread to stop after kind 25.
        t.join(2000)
        assertFalse(t.isAlive)
    }

    @Test fun autoInit() {
        val messaging = FirebaseMessaging.c()
        // Of the two runs, exactly one starts a sync, depending on the state set by messaging.i
        // between them.
        val runnable = DispatchRunnable(mapOf(AutoInitEntry(messaging.e) to 0).entries.first(), EventSource())
        val starts = messaging.syncStarts
        runnable.run(); messaging.i(false); runnable.run(); messaging.i(true)
        assertEquals(starts + 1, messaging.syncStarts)
    }

    @Test fun heldRunnableOnce() {
        var runs = 0
        // The held Runnable runs once across two kind 10 runs.
        val holder = n_2().apply { o = Runnable { runs++ } }
        run(holder, 10); run(holder, 10)
        assertEquals(1, runs)
    }

    // Sets the counters and flags that kind 12 reads, then runs it; stopSent starts false in every
    // case.
    private fun lifecycle(resumed: Int, started: Int, pauseSent: Boolean) = ProcessLifecycleOwner().apply {
        resumedCounter = resumed; startedCounter = started; this.pauseSent = pauseSent; stopSent = false
        run(this, 12)
    }

    @Test fun processPauseStop() {
        // Pause is sent when the resumed count is 0. Stop is sent only when the started count is 0
        // and pauseSent is set, and sending it sets stopSent. That is why (1, 0, false) sends
        // nothing and (1, 0, true) sends only stop.
        assertTrue(lifecycle(0, 0, false).run { registry.events == listOf(ON_PAUSE, ON_STOP) && stopSent })
        assertTrue(lifecycle(1, 0, false).registry.events.isEmpty())
        assertEquals(listOf(ON_STOP), lifecycle(1, 0, true).registry.events)
        assertEquals(listOf(ON_PAUSE), lifecycle(0, 1, false).registry.events)
    }

    @Test fun analyticsRelease() {
        // Kind 13 sends a single event with flag 1028 whose listener has kind 20, and it releases
        // the collector's listeners.
        val collector = AnalyticsCollector().also { run(it, 13) }
        val (_, flag, event) = collector.sent.single()
        assertEquals(1028, flag)
        assertTrue((event as IndexedListener).kind == 20 && collector.listeners.released)
    }

    @Test fun idleTimeout() {
        val player = MonitoredPlayer()
        // An idle time of 299999 ms does not time out the player. At 300000 the player times out
        // and idleMs resets to 0.
        val monitor = IdleMonitor(IdleMonitor.Host(player), 299999).also { run(it, 14) }
        assertFalse(player.timedOut)
        monitor.idleMs = 300000; run(monitor, 14)
        assertTrue(player.timedOut && monitor.idleMs == 0L)
    }

    @Test fun recreateActivity() {
        // Kind 20 recreates a live activity, so the controller holds a new instance. A finishing
        // activity is left as it is.
        val c = Robolectric.buildActivity(Activity::class.java).setup()
        val first = c.get()
        val looper = shadowOf(Looper.getMainLooper())
        run(first, 20); looper.idle()
        val second = c.get()
        assertNotSame(first, second)
        second.finish()
        run(second, 20); looper.idle()
        assertSame(second, c.get())
    }

    @Test fun hlsPrepared() {
        val prepared = ArrayList<HlsMediaPeriod>()
        val callback = object : HlsMediaPeriod.Callback {
            override fun onPrepared(period: HlsMediaPeriod) { prepared += period }
            override fun onContinueLoadingRequested(period: HlsMediaPeriod) {}
        }
        fun wrapper(vararg ids: String) = SampleStreamWrapper(TrackGroupArray(Array(ids.size) { TrackGroup(ids[it]) }))
        val period = HlsMediaPeriod(callback, arrayOf(wrapper("a"), wrapper("b", "c")))
        val bridge = MultiBridge(period, 0)
        // The two wrappers hold one and two track groups. onPrepared is reported exactly once even
        // though kind 21 runs twice.
        run(bridge, 21)
        run(bridge, 21)
        assertSame(period, prepared.single())
    }

    @Test fun countdownStep() {
        // Kind 23 decrements remaining and completes when it reaches zero. Stepping from 0 fails
        // with IllegalStateException, and a cancelled task keeps its count.
        fun step(remaining: Long, cancelled: Boolean = false) = CountdownTask(remaining).apply { this.cancelled = cancelled; run(this, 23) }
        assertTrue(step(2).run { remaining == 1L && !completed })
        assertTrue(step(1).completed)
        assertTrue(step(0).failure is IllegalStateException)
        assertEquals(5, step(5, true).remaining)
    }

    @Test fun persistedQueue() {
        val prefs = ctx.getSharedPreferences("p", 0)
        // Kind 27 writes the items with the separator after each one, so "a" and "b" give "a,b,".
        run(PersistedQueue(prefs, "q", ",").apply { items += listOf("a", "b") }, 27)
        assertEquals("a,b,", prefs.getString("q", null))
    }

    @Test fun intentTimeout() {
        // Kind 28 logs the timeout under the FirebaseMessaging tag and completes the source, so a
        // later trySetResult returns false.
        val work = IntentWork(Intent("X"), CompletionSource()).also { run(it, 28) }
        assertEquals("Service took too long to process intent: X finishing.", ShadowLog.getLogsForTag("FirebaseMessaging").single().msg)
        assertFalse(work.completion.trySetResult(1))
    }

    @Test fun pendingCounter() {
        var done = 0
        val counter = PendingCounter(2) { done++ }
        // The counter starts at 2, and runs with kinds 99, -1 and 29 each count it down. The
        // second run reaches 0 and fires the completion once. The third run goes to -1 and throws
        // with that value as its message.
        run(counter, 99); run(counter, -1)
        assertEquals("-1", assertThrows(IllegalStateException::class.java) { run(counter, 29) }.message)
        assertEquals(1, done)
    }
}
