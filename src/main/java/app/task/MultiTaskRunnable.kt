/*
 * Runs one of several jobs chosen by kind, each taking a target plus up to two arguments that the
 * branch casts to the types it needs. Four branches forward web-view client events to a host api
 * along with an empty reply. Other branches schedule a transport event, start an emoji font load,
 * update a media queue tracker, end a fragment view transition, synthesize a key event, apply a
 * session override or report a media event. Branches that take a CompletionSource settle it with a
 * result or with the caught exception; the intent branch sets a null result even when handling
 * throws.
 */
package app.task

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.C0_2
import androidx.fragment.app.Fragment
import app.bridge.Period
import appcore.CoreApp
import awaiting.TaskAwaiter
import channels.MethodInvoker
import com.google.firebase.messaging.FirebaseMessaging
import coreplugin.AppMessage
import coreplugin.CorePlugin
import delivery.DefaultBackend
import dispatch.DispatchInfo
import emoji.DefaultLoaderFactory
import emoji.FontRequestLoader
import emoji.LoadCallback
import emoji.MetadataLoader
import hosts.ChannelHost
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import java.util.Objects
import java.util.concurrent.ThreadPoolExecutor
import keys.KeyMapping
import keys.KeyResponder
import lists.FrozenList
import lists.ListBuilder
import loads.LoadData
import maps.CompactMap
import media.MediaEventListener
import media.MediaId
import messaging.IntentHandler
import persistence.EventStore
import playback.QueueUpdater
import scheduling.EventScheduler
import scheduling.PersistEventTask
import session.SessionItem
import session.SessionState
import session.SessionTask
import tasks.CompletionSource
import tracking.QueueTracker
import transport.TransportContext
import transport.TransportEvent

/**
 * target is the object each branch works on and arg1 and arg2 are its inputs; kind picks the
 * branch, and nothing is checked at construction.
 */
class MultiTaskRunnable(
    val target: Any?, val arg1: Any?, val arg2: Any?,
    val kind: Int,
) : Runnable {
    /**
     * The scheduler constructor always uses kind 4; the third argument is dropped and the event
     * becomes arg2.
     */
    constructor(
        target: EventScheduler,
        arg1: TransportContext, ignored: com.google.android.material.textfield.A_2, arg2: TransportEvent,
    ) : this(target, arg1, arg2, 4)


    override fun run() {
        when (kind) {
            0 -> {
                // Branches 0 to 3 differ only in proxy type and reply code: 0 and 1 use
                // WebViewClientProxy with EmptyReply(2), and 2 and 3 use CompatClientProxy with
                // EmptyReply(3).
                val reply = EmptyReply(2)
                val proxy = target as WebViewClientProxy
                proxy.api.onReceivedClientCertRequest(proxy, arg1 as WebView, arg2 as ClientCertRequest, reply)
            }

            1 -> {
                val reply = EmptyReply(2)
                val proxy = target as WebViewClientProxy
                proxy.api.onRequestLoading(proxy, arg1 as WebView, arg2 as WebResourceRequest, reply)
            }

            2 -> {
                val reply = EmptyReply(3)
                val proxy = target as CompatClientProxy
                proxy.api.onReceivedClientCertRequest(proxy, arg1 as WebView, arg2 as ClientCertRequest, reply)
            }

            3 -> {
                val reply = EmptyReply(3)
                val proxy = target as CompatClientProxy
                proxy.api.onRequestLoading(proxy, arg1 as WebView, arg2 as WebResourceRequest, reply)
            }

            4 -> {
                val context = arg1 as TransportContext
                val backendName = context.backendName
                val event = arg2 as TransportEvent
                val scheduler = target as EventScheduler
                val logger = EventScheduler.logger
                try {
                    // If no backend is registered under the name, only a warning is logged and the
                    // event goes nowhere. Otherwise the backend decorates the event and a
                    // PersistEventTask stores it inside the store's critical section.
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        IllegalArgumentException(message)
                    } else {
                        val decorated = (backend as DefaultBackend).decorate(event)
                        val guard = scheduler.guard
                        val task = PersistEventTask(scheduler, context, decorated, 0)
                        (guard as EventStore).runCriticalSection(task)
                    }
                } catch (e: Exception) {
                    // Any Exception from the registry, decoration or store is logged and not
                    // rethrown.
                    logger.warning("Error scheduling event " + e.message)
                }
            }

            5 -> {
                val factory = target as DefaultLoaderFactory
                val callback = arg1 as com.bumptech.glide.e_2
                val executor = arg2 as ThreadPoolExecutor
                try {
                    // A null config means no font provider was found; it becomes an exception so
                    // the catch reports it through the callback.
                    val config = com.bumptech.glide.d_2.s(factory.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = config.loader as FontRequestLoader
                    // The executor is set under the loader's lock, the same lock its loading code
                    // uses, before load starts.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    (config.loader as MetadataLoader).load(LoadCallback(callback, executor))
                } catch (e: Throwable) {
                    // On failure the callback gets the error and the executor is shut down, since
                    // no load will use it.
                    callback.M(e)
                    executor.shutdown()
                }
            }

            6 -> {
                val updater = target as QueueUpdater
                val queue = (arg1 as ListBuilder).build()
                val collector = updater.collector
                val player = collector.player!!
                val tracker = collector.queueTracker
                // The tracker keeps an immutable copy of the built queue.
                tracker.queue = FrozenList.copyOf(queue)
                // With an empty queue, the playing and reading periods keep their previous values.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = queue.get(0) as MediaId
                    tracker.readingPeriod = arg2 as MediaId
                }
                // currentPeriod is computed only when it is unset, from the player, the new queue,
                // the playing period and the tracker's period.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = QueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue as FrozenList,
                        tracker.playingPeriod,
                        tracker.period as Period
                    )
                }
                // Timelines are refreshed last, after the queue and periods are in place.
                tracker.updateTimelines(player.currentTimeline())
            }

            7 -> {
                val container = target as ViewGroup
                val effect = arg2 as androidx.fragment.app.e_2
                // The container's view transition is ended before the effect is passed on.
                container.endViewTransition(arg1 as View?)
                effect.c.a_3.c(effect)
            }

            8 -> {
                val effect = arg2 as androidx.fragment.app.m_2
                val inFragment: Fragment = (target as C0_2).c
                val outFragment: Fragment = (arg1 as C0_2).c
                if (effect.o) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
            }

            9 -> {
                val responder = target as KeyResponder
                val mapping = arg1 as KeyMapping
                responder.synthesizeEvent(false, mapping.physicalKey, mapping.logicalKey, (arg2 as KeyEvent).eventTime)
            }

            10 -> ((target as ChannelHost).invoker as MethodInvoker)
                .invokeMethod(arg1 as String?, arg2 as com.facebook.react.bridge.i_2?, null)

            11 -> {
                val view = (target as SessionTask).view
                val label = arg1 as String?
                val state = view.o as SessionState
                state.label = label
                val item = arg2 as SessionItem
                val override = item.currentOverride()
                val controller = state.controller
                // Only a non-null override is written into the table at the item's index and marks
                // the controller dirty; apply runs either way.
                if (override != null) {
                    val params = controller.params
                    val index = item.index()
                    val table = params.overrideTable
                    table.byIndex.put(index, override)
                    controller.dirty = true
                }
                controller.apply()
            }

            12 -> {
                val info = target as DispatchInfo
                val windowIndex = info.windowIndex
                val loadData = arg2 as LoadData
                (arg1 as MediaEventListener).onMediaEvent(windowIndex, info.periodId, loadData)
            }

            13 -> {
                val intent = arg1 as Intent
                val completion = arg2 as CompletionSource
                val handler = target as IntentHandler
                try {
                    // setResult in the finally block completes the task even if handleIntent
                    // throws, and the exception still leaves run.
                    handler.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
            }

            14 -> {
                val app = arg1 as CoreApp
                val completion = arg2 as CompletionSource
                try {
                    // checkNotDeleted is called before each read of the app's data.
                    app.checkNotDeleted()
                    val name = app.name
                    app.checkNotDeleted()
                    val options = CorePlugin.toPigeonOptions(app.options)
                    val dataCollectionEnabled = app.isDataCollectionEnabled()
                    @Suppress("UNCHECKED_CAST")
                    val pluginConstants = TaskAwaiter.await(
                        FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app)
                    ) as Map<Any?, Any?>?
                    val message = AppMessage()
                    // Required fields are checked as they are set; a null name or a null constants
                    // map ends up as an exception on the completion rather than a partly filled
                    // message.
                    if (name == null) {
                        throw IllegalStateException("Nonnull field \"name\" is null.")
                    }
                    message.name = name
                    message.options = options
                    message.isAutomaticDataCollectionEnabled = dataCollectionEnabled
                    if (pluginConstants == null) {
                        throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
                    }
                    message.pluginConstants = pluginConstants
                    completion.setResult(message)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }

            else -> {
                // The fallback branch reads the enabled flag from the arguments, and a missing key
                // makes requireNonNull throw, which is caught and set on the completion. The
                // result map holds the auto-init state read back after the update.
                @Suppress("UNCHECKED_CAST")
                val arguments = arg1 as Map<String, *>
                val completion = arg2 as CompletionSource
                try {
                    val messaging = FirebaseMessaging.c()
                    val enabled = arguments.get("enabled")
                    Objects.requireNonNull(enabled)
                    messaging.i(enabled as Boolean)
                    val result = CompactMap(0)
                    result.put("isAutoInitEnabled", messaging.e.isEnabled())
                    completion.setResult(result)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
        }
    }
}
