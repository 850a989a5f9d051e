/*
 * Exercises MultiTaskRunnable, which takes a target, two arguments and an integer kind and, on
 * run(), performs the action that kind selects. Actions covered include forwarding WebView client
 * events, scheduling transport events, loading emoji fonts, updating media period queues and
 * answering Firebase plugin calls. Fakes record what they receive into calls through rec. done
 * passes a fresh CompletionSource as the last argument so a test can read the result or exception
 * the task set on it. A four-argument constructor is also used for scheduling.
 */
package app.task

import android.content.Intent
import android.content.pm.*
import android.view.*
import android.webkit.*
import android.widget.FrameLayout
import androidx.fragment.app.*
import appcore.*
import com.bumptech.glide.e_2 as Callback
import com.google.android.material.textfield.A_2
import delivery.DefaultBackend
import dispatch.DispatchInfo
import emoji.DefaultLoaderFactory
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import java.util.concurrent.*
import java.util.logging.Filter
import keys.*
import loads.LoadData
import media.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import persistence.EventStore
import playback.*
import scheduling.*
import session.*
import tasks.CompletionSource
import transport.*

@RunWith(RobolectricTestRunner::class)
class MultiTaskRunnableTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val calls = ArrayList<List<Any?>>()
    private fun run(t: Any?, a: Any?, b: Any?, kind: Int) = MultiTaskRunnable(t, a, b, kind).run()
    private fun rec(vararg x: Any?) { calls += x.toList() }
    // Runs the kind with a new CompletionSource as the last argument and returns that source for
    // checking.
    private fun done(t: Any?, a: Any?, kind: Int) = CompletionSource().also { run(t, a, it, kind) }

    @Test fun webViewEventsForwarded() {
        val api = object : ClientApi {
            override fun onReceivedClientCertRequest(p: Any, v: WebView, r: ClientCertRequest, e: EmptyReply) = rec(p, r, e.kind)
            override fun onRequestLoading(p: Any, v: WebView, r: WebResourceRequest, e: EmptyReply) = rec(p, r, e.kind)
        }
        val cert = object : ClientCertRequest() {
            override fun getKeyTypes() = null
            override fun getPrincipals() = null
            override fun getHost() = ""
            override fun getPort() = 0
            override fun proceed(k: java.security.PrivateKey?, c: Array<java.security.cert.X509Certificate>?) {}
            override fun ignore() {}
            override fun cancel() {}
        }
        // The proxy answers every method call with whether its first argument is the proxy itself,
        // so equals(self) holds when the recorded rows are compared with the table.
        val load = WebResourceRequest::class.java.let {
            java.lang.reflect.Proxy.newProxyInstance(it.classLoader, arrayOf(it)) { p, _, a -> p === a?.get(0) }
        }
        // Kinds 0 and 1 go through WebViewClientProxy and reply with kind 2. Kinds 2 and 3 go
        // through CompatClientProxy and reply with kind 3. The row index is used as the kind.
        val (w, c) = WebViewClientProxy(api) to CompatClientProxy(api)
        val table = listOf(listOf(w, cert, 2), listOf(w, load, 2), listOf(c, cert, 3), listOf(c, load, 3))
        table.forEachIndexed { kind, row -> run(row[0], WebView(ctx), row[1], kind) }
        assertEquals(table, calls)
    }

    @Test fun transportEventScheduled() {
        val logs = ArrayList<String>()
        // The filter collects each log message and returns false, so nothing is printed.
        EventScheduler.logger.filter = Filter { logs += it.message; false }
        val s = EventScheduler(mapOf("cct" to DefaultBackend()), EventStore { rec(it) })
        // The registered "cct" backend persists one event through the store. The unregistered "x"
        // only logs.
        for (name in listOf("cct", "x")) MultiTaskRunnable(s, TransportContext(name), A_2(0), TransportEvent()).run()
        // A store that throws is caught and logged as "Error scheduling event boom" rather than
        // escaping run.
        run(EventScheduler(mapOf("x" to DefaultBackend()), EventStore { error("boom") }), TransportContext("x"), TransportEvent(), 4)
        val task = calls.single()[0] as PersistEventTask
        // The persisted task has kind 0, and its event metadata carries sdk-version 35.
        assertEquals(listOf(s, 0, 35), listOf(task.scheduler, task.kind, task.event.metadata["sdk-version"]))
        assertEquals(listOf("Transport backend 'x' is not registered", "Error scheduling event boom"), logs)
    }

    @Test fun emojiFontLoad() {
        // Each load gets a fresh single-thread pool and reports the callback's failure message and
        // whether the pool was shut down.
        fun load() = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue()).let {
            listOf(Callback().also { cb -> run(DefaultLoaderFactory(ctx), cb, it, 5) }.failure?.message, it.isShutdown)
        }
        // With no provider the load fails and shuts the pool down. Once a provider resolves for
        // LOAD_EMOJI_FONT, no failure is reported and the pool is kept.
        assertEquals(listOf("EmojiCompat font provider not available on this device.", true), load())
        Shadows.shadowOf(ctx.packageManager).addResolveInfoForIntent(
            Intent("androidx.content.action.LOAD_EMOJI_FONT"), ResolveInfo().apply { providerInfo = ProviderInfo() })
        assertEquals(listOf(null, false), load())
    }

    @Test fun mediaPeriodQueueUpdated() {
        val (m1, m2, m3) = listOf("a", "b", "c").map(::MediaId)
        val t = tracking.QueueTracker()
        // The player holds "a" and "b" at index 1. After kind 6, playing is m1, reading is m3,
        // current is m2, and timelines exist for m1 and m2.
        run(QueueUpdater(QueueUpdater.Collector(PlayerImpl(listOf("a", "b"), 1), t)), lists.ListBuilder(listOf(m1, m2)), m3, 6)
        assertEquals(listOf(m1, m3, m2, setOf(m1, m2)), listOf(t.playingPeriod, t.readingPeriod, t.currentPeriod, t.timelines.keys))
    }

    @Test fun animationEndCompletesEffect() {
        val op = Operation()
        val effect = e_2(e_2.Info(op)).also { op.effects += it }
        val container = FrameLayout(ctx)
        val view = View(ctx)
        container.addView(view)
        // startViewTransition keeps the removed view attached until the transition ends. Kind 7
        // ends it, which detaches the view and drops the effect from the operation.
        container.startViewTransition(view)
        container.removeView(view)
        run(container, view, effect, 7)
        assertEquals(listOf(null, 0), listOf(view.parent, op.effects.size))
    }

    @Test fun sharedElementCallbackOfChosenFragment() {
        // Reading enterTransitionCallback records which fragment was asked. When popping, the
        // outgoing fragment is asked; otherwise the incoming one is.
        fun fragment() = object : Fragment() { override val enterTransitionCallback get() = null.also { rec(this) } }
        val (fIn, fOut) = fragment() to fragment()
        for (pop in listOf(true, false)) run(C0_2(fIn), C0_2(fOut), m_2(pop), 8)
        assertEquals(listOf(listOf(fOut), listOf(fIn)), calls)
    }

    @Test fun keyUpSynthesized() {
        val r = KeyResponder()
        val mapping = object : KeyMapping {
            override fun map(event: KeyEvent) = 0
            override val physicalKey = 0x70004L
            override val logicalKey = 0x61L
        }
        // The event is a key down with event time 1234. Kind 9 synthesizes one entry: false, the
        // mapping's physical and logical keys, and that time.
        run(r, mapping, KeyEvent(1, 1234, 0, KeyEvent.KEYCODE_A, 0), 9)
        assertEquals(listOf(false, 0x70004L, 0x61L, 1234L), r.synthesized.single())
    }

    @Test fun mediaCallsDelivered() {
        val args = object : com.facebook.react.bridge.i_2 {}
        val id = MediaId("p")
        val data = LoadData(1)
        // Kind 10 invokes the named method with the args and a null callback. Kind 12 passes the
        // dispatch's 3, the media id and the load data to the listener.
        run(hosts.ChannelHost(channels.MethodInvoker { m, a, c -> rec(m, a, c) }), "onFoo", args, 10)
        run(DispatchInfo(3, id), MediaEventListener { w, p, d -> rec(w, p, d) }, data, 12)
        assertEquals(listOf(listOf("onFoo", args, null), listOf(3, id, data)), calls)
    }

    @Test fun trackOverrideStored() {
        val state = SessionState(Controller())
        // The label follows the latest run ("de"). An item with a null override adds nothing to
        // the table. The controller ends dirty after two applies.
        run(SessionTask(SessionTask.View(state)), "en", SessionItem(2, "o"), 11)
        run(SessionTask(SessionTask.View(state)), "de", SessionItem(3, null), 11)
        val c = state.controller
        assertEquals(listOf("de", mapOf(2 to "o"), true, 2), listOf(state.label, c.params.overrideTable.byIndex, c.dirty, c.applies))
    }

    @Test fun intentHandledThenCompleted() {
        val d = CompletionSource()
        val e = assertThrows(IllegalStateException::class.java) {
            // The handler's exception escapes run, yet the completion source is still marked done
            // with a null result.
            run(messaging.IntentHandler { error(it.action!!) }, Intent("x"), d, 13)
        }
        assertEquals(listOf("x", true, null), listOf(e.message, d.done, d.result))
    }

    @Test fun firebaseAppMessage() {
        fun send(name: String?) = done(null, CoreApp(name, AppOptions("k", "i"), true), 14)
        // Plugin constants are looked up by app name: "[DEFAULT]" finds them and "b" finds none.
        FlutterFirebasePluginRegistry.constants["[DEFAULT]"] = mapOf("a" to 1)
        val m = send("[DEFAULT]").result as coreplugin.AppMessage
        assertEquals(listOf("[DEFAULT]", mapOf("apiKey" to "k", "appId" to "i"), true, mapOf("a" to 1)),
            listOf(m.name, m.options, m.isAutomaticDataCollectionEnabled, m.pluginConstants))
        // A null name or missing constants makes building the message fail. The error is set on
        // the source rather than thrown.
        assertEquals("Nonnull field \"name\" is null.", send(null).exception?.message)
        assertEquals("Nonnull field \"pluginConstants\" is null.", send("b").exception?.message)
    }

    @Test fun autoInitToggled() {
        // Kind 15 reads "enabled" as a Boolean. false yields isAutoInitEnabled false, a missing
        // key fails with NullPointerException and a string fails the cast. Both failures land on
        // the source.
        val r = listOf(mapOf("enabled" to false), mapOf(), mapOf("enabled" to "yes")).map { done(null, it, 15) }
        assertEquals(mapOf("isAutoInitEnabled" to false), r[0].result)
        assertEquals(listOf(NullPointerException::class, ClassCastException::class), r.drop(1).map { it.exception!!::class })
    }
}
