package app.task

import actions.PendingAction
import analytics.AnalyticsCollector
import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.n_2
import androidx.activity.o_2
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.ProcessLifecycleOwner
import app.bridge.MultiBridge
import app.bridge.TrackGroup
import appcore.IndexedListener
import callbacks.UnitAction
import channels.Codec
import com.bumptech.glide.e_2
import com.google.android.material.sidesheet.DragHelper
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.reactnativestripesdk.CardFieldView
import com.reactnativestripesdk.CardFormView
import com.reactnativestripesdk.CustomerSheetFragment
import com.reactnativestripesdk.GooglePayButtonView
import com.stripe.hcaptcha.task.Task
import countdown.CountdownTask
import counters.PendingCounter
import emoji.FontRequestLoader
import engine.DartMessenger
import engine.EngineWarmup
import engine.FlutterJNI
import engine.FlutterLoader
import events.EventSource
import hls.HlsMediaPeriod
import hls.SampleStreamWrapper
import io.flutter.plugin.platform.n_2 as PlatformViews
import java.io.File
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import keyboard.KeyboardHolder
import kotlin.jvm.internal.w_2
import lazies.LazyRef
import listeners.ListenerBridge
import messaging.AutoInitEntry
import messaging.CompositeHolder
import messaging.IntentWork
import monitor.IdleMonitor
import monitor.MonitoredPlayer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import persistence.EventStore
import sheets.SettleTracker
import source.TrackGroupArray
import tasks.CompletionSource
import textinput.InputMethodManagerImpl
import textinput.TextInputCommand
import textinput.TextInputCommand.*
import textinput.TextInputService
import typefaces.FontInfo
import uploads.StoreInitializer
import workers.Worker

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val ctx = RuntimeEnvironment.getApplication()

    private fun run(target: Any?, kind: Int) = DispatchRunnable(target, kind).run()

    @Test
    fun instanceSweepReleasesCollectedIdentifiers() {
        val dart = DartMessenger()
        ChannelApi.codec = lazyOf(Codec { ByteBuffer.wrap("$it".toByteArray()) })
        val listener = InstanceManager.FinalizationListener(ChannelApi(MultiBridge(dart, 0)))
        val manager = InstanceManager(listener, Handler(Looper.getMainLooper()), 9)
        val ref = WeakReference(Any(), manager.referenceQueue)
        manager.weakReferencesToIdentifiers[ref] = 7
        manager.weakInstances[7] = ref
        manager.strongInstances[7] = ref
        ref.enqueue()
        WeakReference(Any(), manager.referenceQueue).enqueue()
        run(manager, 0)
        assertEquals(0, manager.weakReferencesToIdentifiers.size + manager.weakInstances.size + manager.strongInstances.size)
        val (channel, message, reply) = dart.sent.single()
        assertTrue(channel.endsWith("PigeonInternalInstanceManager.removeStrongReference"))
        assertEquals("[7]", String(message!!.array()))
        assertEquals(7L, ((reply as CallbackAdapter).target as IdentifierCallback).identifier)
        assertTrue(manager.handler.hasCallbacks(manager.releaseTask))
        manager.handler.removeCallbacks(manager.releaseTask)
        manager.isStopped = true
        run(manager, 0)
        assertFalse(manager.handler.hasCallbacks(manager.releaseTask))
    }

    @Test
    fun storeInitializerRunsInCriticalSection() {
        val sections = ArrayList<Any?>()
        val init = StoreInitializer(EventStore { sections.add(it) })
        run(init, 1)
        val body = sections.single() as CallbackAdapter
        assertSame(init, body.target)
        assertEquals(10, body.kind)
    }

    private fun fontLoad(code: Int, file: File): Pair<FontRequestLoader, e_2> {
        val loader = FontRequestLoader(ctx, ProviderInfo())
        loader.callback = e_2()
        loader.fontInfo = FontInfo(Uri.fromFile(file), code)
        val callback = loader.callback!!
        run(loader, 2)
        assertNull(loader.callback)
        return loader to callback
    }

    @Test
    fun fontLoadReportsFailures() {
        assertEquals("fetchFonts result is not OK. (1)", fontLoad(1, File("x")).second.failure.message)
        assertEquals("Unable to open file.", fontLoad(0, File("x")).second.failure.message)
    }

    @Test
    fun fontLoadHandsMetadataRepoToCallback() {
        val file = File.createTempFile("font", ".ttf").apply { writeText("glyphs") }
        val repo = fontLoad(0, file).second.loaded as CompositeHolder
        assertTrue(repo.first is Typeface)
        assertEquals(6, (repo.second as ByteBuffer).remaining())
    }

    private fun textInput(focused: Boolean, vararg commands: TextInputCommand): List<String> {
        val log = ArrayList<String>()
        val view = object : View(ctx) {
            override fun isFocused() = focused
        }
        val keyboard = object : ListenerBridge {
            override fun show() { log += "show" }
            override fun hide() { log += "hide" }
        }
        val imm = LazyRef { log += "imm"; ctx.getSystemService(InputMethodManager::class.java)!! }
        val service = TextInputService(view, InputMethodManagerImpl(imm, view, KeyboardHolder(keyboard)), *commands)
        run(service, 3)
        assertNull(service.pendingFrame)
        assertEquals(0, service.commandQueue.size)
        return log
    }

    @Test
    fun textInputAppliesLastQueuedState() {
        assertEquals(listOf("imm", "show"), textInput(true, StartInput))
        assertEquals(listOf("hide", "imm"), textInput(true, StartInput, ShowKeyboard, StopInput))
        assertEquals(listOf("show"), textInput(true, ShowKeyboard))
        assertEquals(listOf("hide", "imm"), textInput(true, StopInput, ShowKeyboard))
        assertEquals(listOf<String>(), textInput(false, StartInput))
    }

    private fun settle(settling: Boolean?, state: Int): SettleTracker {
        val behavior = SideSheetBehavior<View>()
        behavior.i = settling?.let { DragHelper(it) }
        behavior.h = state
        return SettleTracker(behavior, 3).also { run(it, 4); assertFalse(it.settlingPosted) }
    }

    @Test
    fun sideSheetSettleStep() {
        assertEquals(listOf(3), settle(true, 2).continuedTo)
        assertEquals(3, (settle(false, 2).behavior as SideSheetBehavior<*>).h)
        settle(null, 1).let { assertEquals(1, (it.behavior as SideSheetBehavior<*>).h); assertEquals(0, it.continuedTo.size) }
    }

    @Test
    fun oneCallKinds() {
        var invoked = 0
        var worked = 0
        val action = PendingAction(); val task = Task(); val activity = ComponentActivity(); val o = o_2()
        val picker = com.google.android.material.timepicker.e_2(); val field = CardFieldView(); val form = CardFormView()
        val ref = w_2(); val pay = GooglePayButtonView(); val views = PlatformViews(); val jni = FlutterJNI()
        val thread = HandlerThread("t").apply { start() }
        mapOf(
            5 to action, 6 to UnitAction { invoked++ }, 8 to task, 9 to activity, 11 to o, 15 to picker, 16 to field,
            17 to form, 18 to ref, 19 to pay, 22 to views, 24 to EngineWarmup(FlutterLoader(jni)), 25 to thread,
            26 to Worker { worked++ }
        ).forEach { (kind, target) -> run(target, kind) }
        val counts = listOf(action.runs, invoked, task.runs, activity.menuInvalidations, o.runs, picker.runs, field.runs,
            form.runs, pay.runs, jni.prefetches, worked)
        assertEquals(List(11) { 1 }, counts)
        assertSame(ref, CustomerSheetFragment.handed)
        assertEquals(listOf(false), views.flags)
        thread.join(2000)
        assertFalse(thread.isAlive)
    }

    @Test
    fun autoInitStartsSyncOnlyWhenEnabled() {
        val messaging = FirebaseMessaging.c()
        val entry = mapOf(AutoInitEntry(messaging.e) to 0).entries.first()
        val runnable = DispatchRunnable(entry, EventSource())
        assertSame(entry, runnable.target)
        val starts = messaging.syncStarts
        runnable.run()
        messaging.i(false)
        runnable.run()
        messaging.i(true)
        assertEquals(starts + 1, messaging.syncStarts)
    }

    @Test
    fun heldRunnableRunsOnce() {
        var runs = 0
        val holder = n_2()
        holder.o = Runnable { runs++ }
        run(holder, 10)
        run(holder, 10)
        assertEquals(1, runs)
        assertNull(holder.o)
    }

    private fun lifecycle(resumed: Int, started: Int, pauseSent: Boolean) = ProcessLifecycleOwner().apply {
        resumedCounter = resumed; startedCounter = started; this.pauseSent = pauseSent; stopSent = false
        run(this, 12)
    }

    @Test
    fun processLifecyclePauseAndStop() {
        lifecycle(0, 0, false).let { assertEquals(listOf(ON_PAUSE, ON_STOP), it.registry.events); assertTrue(it.pauseSent && it.stopSent) }
        assertEquals(listOf<Any>(), lifecycle(1, 0, false).registry.events)
        assertEquals(listOf(ON_STOP), lifecycle(1, 0, true).registry.events)
        assertEquals(listOf(ON_PAUSE), lifecycle(0, 1, false).registry.events)
    }

    @Test
    fun analyticsReleaseSendsPlayerReleased() {
        val collector = AnalyticsCollector()
        run(collector, 13)
        val (_, flag, event) = collector.sent.single()
        assertEquals(1028, flag)
        assertEquals(20, (event as IndexedListener).kind)
        assertTrue(collector.listeners.released)
    }

    @Test
    fun idleTimeoutAfterFiveMinutes() {
        val player = MonitoredPlayer()
        val monitor = IdleMonitor(IdleMonitor.Host(player), 299999)
        run(monitor, 14)
        assertFalse(player.timedOut)
        monitor.idleMs = 300000
        run(monitor, 14)
        assertTrue(player.timedOut)
        assertEquals(0, monitor.idleMs)
    }

    @Test
    fun recreatesActivityUnlessFinishing() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val first = controller.get()
        run(first, 20)
        shadowOf(Looper.getMainLooper()).idle()
        val second = controller.get()
        assertNotSame(first, second)
        second.finish()
        run(second, 20)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(second, controller.get())
    }

    @Test
    fun hlsWrapperPreparedJoinsTrackGroups() {
        val prepared = ArrayList<HlsMediaPeriod>()
        val callback = object : HlsMediaPeriod.Callback {
            override fun onPrepared(period: HlsMediaPeriod) { prepared += period }
            override fun onContinueLoadingRequested(period: HlsMediaPeriod) {}
        }
        fun wrapper(vararg ids: String) = SampleStreamWrapper(TrackGroupArray(Array(ids.size) { TrackGroup(ids[it]) }))
        val period = HlsMediaPeriod(callback, arrayOf(wrapper("a"), wrapper("b", "c")))
        run(MultiBridge(period, 0), 21)
        assertEquals(0, prepared.size)
        run(MultiBridge(period, 0), 21)
        assertSame(period, prepared.single())
        assertEquals(listOf("a", "b", "c"), List(3) { period.trackGroups!!.get(it).id })
    }

    @Test
    fun countdownStep() {
        fun step(remaining: Long, cancelled: Boolean = false) = CountdownTask(remaining).apply { this.cancelled = cancelled; run(this, 23) }
        step(2).let { assertEquals(1, it.remaining); assertFalse(it.completed) }
        assertTrue(step(1).completed)
        assertTrue(step(0).failure is IllegalStateException)
        assertEquals(5, step(5, true).remaining)
    }

    @Test
    fun persistedQueueCommitsJoinedItems() {
        val prefs = ctx.getSharedPreferences("p", 0)
        val queue = PersistedQueue(prefs, "q", ",")
        run(queue, 27)
        assertEquals("", prefs.getString("q", null))
        queue.items.addAll(listOf("a", "b"))
        run(queue, 27)
        assertEquals("a,b,", prefs.getString("q", null))
    }

    @Test
    fun intentTimeoutWarnsAndFinishes() {
        val work = IntentWork(Intent("X"), CompletionSource())
        run(work, 28)
        assertEquals("Service took too long to process intent: X finishing.", ShadowLog.getLogsForTag("FirebaseMessaging").single().msg)
        assertFalse(work.completion.trySetResult(1))
    }

    @Test
    fun pendingCounterNotifiesAtZero() {
        var done = 0
        val counter = PendingCounter(2) { done++ }
        run(counter, 99)
        run(counter, -1)
        assertEquals(1, done)
        assertEquals("-1", assertThrows(IllegalStateException::class.java) { run(counter, 29) }.message)
        assertEquals(1, done)
    }
}
