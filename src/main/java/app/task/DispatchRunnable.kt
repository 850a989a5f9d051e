/*
 * Runs one of many unrelated small jobs, chosen by the integer kind that comes with a target
 * object, so a single Runnable type can be posted to handlers and executors for all of them. Each
 * branch of run casts target to the type it expects and acts on it, so a target of the wrong type
 * for its kind fails with a ClassCastException. The branches include draining a weak-reference
 * queue, loading an emoji font, collapsing queued text-input commands, settling a side sheet,
 * sending process lifecycle events, recreating an activity and counting down pending work. Two of
 * the kinds hand off to private helpers that persist a string queue and decrement a countdown
 * under a lock.
 */
package app.task

import actions.PendingAction
import analytics.AnalyticsCollector
import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.os.HandlerThread
import android.os.Trace
import android.provider.FontsContract
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.bridge.MultiBridge
import appcore.IndexedListener
import callbacks.UnitAction
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.reactnativestripesdk.CardFieldView
import com.reactnativestripesdk.CardFormView
import com.reactnativestripesdk.CustomerSheetFragment
import com.reactnativestripesdk.GooglePayButtonView
import com.stripe.hcaptcha.task.Task
import counters.PendingCounter
import countdown.CountdownTask
import emoji.FontRequestLoader
import engine.EngineWarmup
import events.EventSource
import files.FileMapper
import java.lang.ref.WeakReference
import java.nio.MappedByteBuffer
import keyboard.KeyboardHolder
import listeners.ListenerBridge
import messaging.AutoInitEntry
import messaging.CompositeHolder
import messaging.IntentWork
import metadata.MetadataReader
import monitor.IdleMonitor
import monitor.MonitoredPlayer
import persistence.EventStore
import recreation.ActivityRestarter
import recreation.LifecycleCheckCallbacks
import runnables.PairedRunnable
import sheets.SettleTracker
import textinput.TextInputCommand
import textinput.TextInputService
import typefaces.TypefaceFactory
import uploads.StoreInitializer
import workers.Worker

/**
 * kind selects the branch of run and target is the object that branch works on; neither value is
 * checked when the instance is built.
 */
class DispatchRunnable(val target: Any?, val kind: Int) :
    Runnable {
    /**
     * Map entries always get kind 7, the branch that reads an AutoInitEntry from the entry's key;
     * the EventSource argument is not kept.
     */
    constructor(target: Map.Entry<*, *>, source: EventSource) : this(target, 7)

    override fun run() {
        when (kind) {
            0 -> {
                val manager = target as InstanceManager
                // Once the manager is stopped, the queue is not drained and the task is not posted
                // again, so the repeating cleanup ends.
                if (!manager.isStopped) {
                    // Drop instances whose weak references were cleared and notify the host side.
                    while (true) {
                        // poll returns null when no cleared reference is waiting, which ends the
                        // loop without blocking.
                        val reference = manager.referenceQueue.poll() as WeakReference<*>? ?: break
                        val identifier = manager.weakReferencesToIdentifiers.remove(reference)
                        // A reference with no recorded identifier was already removed, so nothing
                        // is sent for it.
                        if (identifier != null) {
                            manager.weakInstances.remove(identifier)
                            manager.strongInstances.remove(identifier)
                            val listener = manager.finalizationListener
                            val callback = IdentifierCallback(identifier, 0)
                            val api = listener.api as ChannelApi
                            val codec = ChannelApi.codec.value
                            val messenger = api.messenger
                            // Sends the identifier over the removeStrongReference channel so the
                            // other side can drop its copy too; the reply goes to a callback built
                            // around the same identifier.
                            CompositeHolder(
                                messenger,
                                "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                                codec,
                                null
                            ).send(com.bumptech.glide.d_2.K(identifier), CallbackAdapter(callback, 0))
                        }
                    }
                    // Reschedules this same cleanup after clearInterval, so draining repeats for
                    // as long as the manager is not stopped.
                    manager.handler.postDelayed(manager.releaseTask, manager.clearInterval)
                }
            }

            1 -> {
                val initializer = target as StoreInitializer
                // The initializer is wrapped in an adapter, and the store runs that adapter inside
                // its critical section.
                val adapter = CallbackAdapter(initializer, 10)
                (initializer.store as EventStore).runCriticalSection(adapter)
            }

            2 -> {
                val loader = target as FontRequestLoader
                // A null callback means nobody is waiting for the font, so the fetch is skipped
                // entirely; the check uses the same lock that guards the callback everywhere
                // below.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized(loader.lock) {}
                    }
                    // Any code other than OK, including the unavailable case just above, becomes
                    // an exception that the catch below passes to the callback.
                    if (resultCode != FontsContract.Columns.RESULT_CODE_OK) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The outer and inner trace sections are each closed in a finally block, so
                    // they stay balanced even when opening the file or reading metadata throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    val repo = try {
                        val typeface: Typeface? =
                            TypefaceFactory.impl.createFromFontInfo(loader.context, arrayOf(fontInfo), 0)
                        val buffer: MappedByteBuffer? = FileMapper.map(loader.context, fontInfo.uri)
                        // Both the typeface and the memory-mapped font file are needed; if either
                        // is null the load fails through the catch below.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        try {
                            // Pairs the typeface with the metadata read from the mapped buffer.
                            CompositeHolder(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while the font loaded; cleanUp runs after both success and failure.
                    synchronized(loader.lock) {
                        loader.callback?.N(repo)
                    }
                    loader.cleanUp()
                } catch (throwable: Throwable) {
                    // Every failure, including the result-code and file errors thrown above, goes
                    // to the callback if it is still set.
                    synchronized(loader.lock) {
                        loader.callback?.M(throwable)
                    }
                    loader.cleanUp()
                }
            }

            3 -> {
                val service = target as TextInputService
                service.pendingFrame = null
                val focused = service.view.isFocused
                val commands = service.commandQueue
                if (!focused) {
                    // Without focus, the queued commands are thrown away and neither the input
                    // method nor the keyboard is touched.
                    commands.clear()
                } else {
                    // Collapse the queued commands into the last start-input and keyboard requests.
                    val size = commands.size
                    // Null means no command asked for that action, so the matching call below is
                    // skipped.
                    var startInput: Boolean? = null
                    var showKeyboard: Boolean? = null
                    if (size > 0) {
                        val content = commands.content
                        for (i in 0 until size) {
                            val command = content[i] as TextInputCommand
                            // Ordinal 0 starts input and shows the keyboard, ordinal 1 stops input
                            // and hides it, and ordinals 2 and 3 change only keyboard visibility,
                            // unless a stop has already set startInput to false. For example, a
                            // start followed by a 2 or 3 command other than ShowKeyboard leaves
                            // startInput true and showKeyboard false.
                            when (command.ordinal) {
                                0 -> {
                                    startInput = true
                                    showKeyboard = true
                                }

                                1 -> {
                                    startInput = false
                                    showKeyboard = false
                                }

                                2, 3 -> if (startInput != false) {
                                    showKeyboard = command == TextInputCommand.ShowKeyboard
                                }
                            }
                        }
                    }
                    commands.clear()
                    val ime = service.inputMethodManager
                    // A start restarts input before the keyboard is shown, while a stop restarts
                    // input only after the keyboard is hidden; the two separate checks keep that
                    // order.
                    if (startInput == true) {
                        ((ime.imm as Lazy<*>).value as InputMethodManager).restartInput(ime.view as View)
                    }
                    if (showKeyboard != null) {
                        if (showKeyboard) {
                            ((ime.keyboard as KeyboardHolder).controller as ListenerBridge).show()
                        } else {
                            ((ime.keyboard as KeyboardHolder).controller as ListenerBridge).hide()
                        }
                    }
                    if (startInput == false) {
                        ((ime.imm as Lazy<*>).value as InputMethodManager).restartInput(ime.view as View)
                    }
                }
            }

            4 -> {
                val tracker = target as SettleTracker
                // Clears settlingPosted so the tracker can post another settle step.
                tracker.settlingPosted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // Another step toward targetState is scheduled while the drag helper still reports
                // movement; the else branch runs only once settling has stopped.
                if (dragHelper != null && dragHelper.continueSettling())
                    tracker.continueSettlingToState(tracker.targetState)
                else if (behavior.h == 2)
                    behavior.s(tracker.targetState)
            }

            5 -> PendingAction.execute(target as PendingAction)

            6 -> (target as UnitAction).invoke()

            7 -> {
                val autoInit = ((target as Map.Entry<*, *>).key as AutoInitEntry).autoInit
                // The messaging call is made only while auto-init is enabled.
                if (autoInit.isEnabled()) {
                    (autoInit.messaging as FirebaseMessaging).l()
                }
            }

            8 -> Task.a(target as Task)

            9 -> (target as ComponentActivity).invalidateMenu()

            10 -> {
                val holder = target as androidx.activity.n_2
                val pending = holder.o
                // The stored runnable runs at most once and is then cleared, so a later run of
                // this task with nothing stored does nothing.
                if (pending != null) {
                    pending.run()
                    holder.o = null
                }
            }

            11 -> androidx.activity.o_2.a(target as androidx.activity.o_2)

            12 -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.registry
                // Pause is sent only when no activity is resumed. Stop also needs no started
                // activity and a pause already sent, so this branch never sends ON_STOP before
                // ON_PAUSE.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }

            13 -> {
                val collector = target as AnalyticsCollector
                collector.sendEvent(collector.eventTime(), 1028, IndexedListener(20))
                // Listeners are released only after the final event is sent, so that event can
                // still reach them.
                collector.listeners.release()
            }

            14 -> {
                val monitor = target as IdleMonitor
                // Check if the timeout has been completed
                if (monitor.idleMs >= 300000L) {
                    (monitor.host.player as MonitoredPlayer).timedOut = true
                    // Resetting idleMs after marking the player timed out means the flag is set
                    // once each time the threshold is crossed.
                    monitor.idleMs = 0L
                }
            }

            15 -> (target as com.google.android.material.timepicker.e_2).m()
            16 -> CardFieldView.c(target as CardFieldView)
            17 -> CardFormView.a(target as CardFormView)
            18 -> CustomerSheetFragment.l(target as kotlin.jvm.internal.Ref.ObjectRef<*>)
            19 -> GooglePayButtonView.a(target as GooglePayButtonView)
            20 -> {
                val activity = target as Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 the platform recreate is used directly; older versions first try
                    // a relaunch through reflection.
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else {
                        val isOreo = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
                        val requestRelaunch = ActivityRestarter.requestRelaunchMethod
                        // Relaunch through the activity thread where possible, else fall back to recreate().
                        val relaunched = run relaunch@{
                            // API 26 and 27 need the reflective requestRelaunch method, and every
                            // version needs at least one of the two stop methods to be found.
                            if ((!isOreo || requestRelaunch != null) &&
                                (ActivityRestarter.stopMethod != null || ActivityRestarter.legacyStopMethod != null)
                            ) {
                                try {
                                    // A null token or activity thread from the reflected fields
                                    // stops the attempt and leads to the plain recreate below.
                                    val token = ActivityRestarter.tokenField.get(activity) ?: return@relaunch false
                                    val activityThread =
                                        ActivityRestarter.mainThreadField.get(activity) ?: return@relaunch false
                                    val application = activity.application
                                    // Lifecycle callbacks are registered before the relaunch, and
                                    // a paired runnable holding the token is posted to the main
                                    // handler. The finally block posts a second paired runnable
                                    // with the application and the callbacks, even when the
                                    // relaunch throws.
                                    val callbacks = LifecycleCheckCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler = ActivityRestarter.mainHandler
                                    handler.post(PairedRunnable(callbacks, 10, token))
                                    try {
                                        if (isOreo) {
                                            // Arguments go to the reflected method by position;
                                            // only the activity thread and the token carry values.
                                            requestRelaunch!!.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        handler.post(PairedRunnable(application, 11, callbacks))
                                    }
                                    return@relaunch true
                                } catch (throwable: Throwable) {
                                    // Fall back to recreate() below.
                                }
                            }
                            false
                        }
                        // Covers every case where the relaunch block returned false, including a
                        // caught exception.
                        if (!relaunched) {
                            activity.recreate()
                        }
                    }
                }
            }

            21 -> (target as MultiBridge).onPrepared()
            22 -> (target as io.flutter.plugin.platform.n_2).e(false)
            23 -> decrementCountdown()
            24 -> {
                val warmup = target as EngineWarmup
                warmup.host.flutterJni.prefetchDefaultFontManager()
            }

            25 -> (this.target as HandlerThread).quit()
            26 -> (target as Worker).runPending()
            27 -> persistStrings()
            28 -> {
                val work = target as IntentWork
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + work.intent.action +
                            " finishing."
                )
                // The work's task is completed with a null result after the warning, so anyone
                // waiting on it is released.
                work.completion.trySetResult(null)
            }

            else -> {
                // Each run takes one from pending. Reaching exactly zero calls onDone, and going
                // below zero throws with the new count; for example, pending 1 becomes 0 and
                // notifies, and a further run makes it -1 and throws.
                val counter = target as PendingCounter
                val remaining = counter.pending - 1
                counter.pending = remaining
                if (remaining <= 0) {
                    if (remaining < 0) {
                        throw IllegalStateException(counter.pending.toString())
                    }
                    counter.listener.onDone()
                }
            }
        }
    }

    /**
     * Joins all queued items into one string, each followed by the separator, and commits it under
     * the queue's key. With items a and b and a separator of ",", the stored value is "a,b,". The
     * items list stays locked while it is written, and commit writes synchronously rather than in
     * the background.
     */
    private fun persistStrings() {
        val queue = target as PersistedQueue
        synchronized(queue.items) {
            val editor = queue.preferences.edit()
            val key = queue.key
            val builder = StringBuilder()
            for (item in queue.items) {
                builder.append(item)
                builder.append(queue.separator)
            }
            editor.putString(key, builder.toString()).commit()
        }
    }

    /**
     * Decrements remaining under the task lock unless the task is cancelled. Reaching zero
     * completes the task and going below zero fails it with an IllegalStateException; for example,
     * a count of 2 completes on the second call, and a third call fails the task if it is not
     * cancelled by then.
     */
    private fun decrementCountdown() {
        val task = target as CountdownTask
        synchronized(task.lock) {
            if (!task.cancelled) {
                task.remaining -= 1L
                val remaining = task.remaining
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        task.fail(IllegalStateException())
                    } else {
                        task.complete()
                    }
                }
            }
        }
    }
}
