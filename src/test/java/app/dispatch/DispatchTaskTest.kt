/*
 * Tests DispatchTask, which runs against a target and an int kind, and, judged by the assertions,
 * does a different thing to the target for each kind. Each test builds one target, calls run with
 * a kind, and checks what the target records, such as counters, call lists or log lines. Kinds 0,
 * 3, 7, 9 and 14 each make one simple call. Other kinds cover a blocking queue loop, timeouts,
 * menu rebuilds and resending events. Kinds without their own branch, such as 19, -3, 30 and 20,
 * run one auto-scroll frame on a ScrollAnimator.
 */
package app.dispatch

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MotionEvent
import android.view.MotionEvent.*
import android.view.View
import android.widget.ListView
import androidx.appcompat.widget.C0_2
import androidx.appcompat.widget.Toolbar
import api.ApiClient
import app.media.MediaHolder
import cache.DiskPool
import com.android.internal.view.menu.MenuBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.stripe.android.view.PaymentFlowViewPager
import connection.ApiConnection
import connection.ClientHub
import drawables.ContainerDrawable
import io.flutter.plugins.firebase.messaging.a_2
import java.io.IOException
import menus.MenuModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import panel.MenuHolder
import panel.PanelCallback
import processing.WorkProcessor
import reference.ResourceReference
import requests.PendingRequest
import scroll.ScrollAnimator
import sheet.SettleTracker
import tasks.Callback
import tasks.LockedHolder
import tasks.TaskSource
import ui.GestureView
import wakelock.TimedWakeLock
import work.WorkEngine
import work.WorkItem

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Builds a fresh DispatchTask for every call, so the only state carried between runs is the
     * target itself.
     */
    private fun run(target: Any?, kind: Int) = DispatchTask(target, kind).run()

    /**
     * Kind 0 resets the drag state to 0, kind 3 resumes the connection once, kind 7 shows the
     * toolbar overflow, kind 9 adds the manager to the listener list of its p field, and kind 14
     * starts the request once.
     */
    @Test fun singleCallKinds() {
        val drag = DragHelper().apply { dragState = 2 }
        run(drag, 0)
        assertEquals(0, drag.dragState)
        val connection = ApiConnection(ApiClient())
        run(connection, 3)
        assertEquals(1, connection.resumes)
        val toolbar = Toolbar()
        run(toolbar, 7)
        assertTrue(toolbar.overflowShown)
        val manager = com.bumptech.glide.m_2()
        run(manager, 9)
        assertEquals(listOf(manager), manager.p.listeners)
        val request = PendingRequest()
        run(request, 14)
        assertEquals(1, request.starts)
    }

    @Test fun kind1ClearsEachEnqueuedReferenceUntilInterrupted() {
        val pool = DiskPool()
        // Kind 1 blocks on the pool's reference queue, so it runs on its own daemon thread; as a
        // daemon it cannot keep the JVM alive if the loop never ends.
        val thread = Thread { run(pool, 1) }.apply { isDaemon = true; start() }
        val reference = ResourceReference(Any(), pool.referenceQueue)
        reference.enqueue()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, because the enqueued reference is cleared on the other
        // thread.
        while (pool.cleared.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertSame(reference, pool.cleared.single())
        // The loop keeps waiting after clearing one reference; only interrupting the thread ends
        // it, as the final check shows.
        assertTrue(thread.isAlive)
        thread.interrupt(); thread.join(10_000)
        assertFalse(thread.isAlive)
    }

    @Test fun kind2TimesOutAnOpenTaskOnly() {
        val task = TaskSource<Any?>()
        // The first run fails the open task with an IOException whose message is TIMEOUT.
        run(task, 2)
        assertEquals("TIMEOUT", (task.error as IOException).message)
        // The second run finds the task already completed, so it only logs No response under the
        // tag Rpc, giving exactly one log line.
        run(task, 2)
        assertEquals(listOf("No response"), ShadowLog.getLogsForTag("Rpc").map { it.msg })
    }

    @Test fun kind4DisconnectsTheSignedOutClient() {
        val connection = ApiConnection(ApiClient())
        // The connection is wrapped in a MediaHolder with kind 0, and kind 4 disconnects its
        // client with a reason that names the client class and says it was signed out.
        run(MediaHolder(connection, 0), 4)
        assertEquals("api.ApiClient disconnecting because it was signed out.", connection.client.disconnectReason)
    }

    @Test fun kind5DeliversSignInRequired() {
        val hub = ClientHub()
        run(hub, 5)
        // Kind 5 delivers exactly one result, with code 4, to the hub's listener.
        assertEquals(4, hub.listener.delivered.single().code)
    }

    @Test fun kind6ClearsTheHoverRunnableFirst() {
        val list = C0_2().apply { y = Runnable {} }
        run(list, 6)
        assertNull(list.y)
        // The list records y at the moment its state changes; seeing null there proves kind 6
        // clears the hover runnable before the state change.
        assertEquals(listOf(null), list.yAtStateChange)
    }

    @Test fun kind8IdlesThenPopulates() {
        val pager = PaymentFlowViewPager()
        run(pager, 8)
        // The order is checked: the scroll state is set to 0 before populate runs.
        assertEquals(listOf("setScrollState(0)", "populate"), pager.calls)
    }

    @Test fun kind10ForceReleasesOnTimeout() {
        // Builds a wake lock with the given count and timed values and runs kind 10 on it at once.
        fun timeout(count: Int, timed: Int) = TimedWakeLock("w").apply { this.count = count; this.timed = timed; run(this, 10) }
        assertEquals(listOf<String>(), timeout(0, 0).calls)
        // Count 1 with timed 1 only force-releases, while count 0 does nothing at all.
        assertEquals(listOf("forceRelease"), timeout(1, 1).calls)
        val stillHeld = timeout(3, 1)
        // Count 3 with timed 1 force-releases and then calls release, which leaves the count at 0.
        assertEquals(listOf("forceRelease", "release"), stillHeld.calls)
        assertEquals(0, stillHeld.count)
        // Two of the three cases force-release, so the timeout message is logged exactly twice.
        assertEquals(2, ShadowLog.getLogsForTag("WakeLock").count { it.msg == "w ** IS FORCE-RELEASED ON TIMEOUT **" })
    }

    /**
     * Records each panel callback. When both create and prepare are false, it throws after adding
     * an item, which lets the test check cleanup when creation fails.
     */
    class Panel(private val create: Boolean, private val prepare: Boolean) : PanelCallback {
        val seen = mutableListOf<String>()
        override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
            menu.add("item")
            // When the menu is a MenuModel, it also records whether menu updates were suspended
            // during create.
            seen += if (menu is MenuModel) "create, suspended ${menu.updatesSuspended}" else "create"
            if (!create && !prepare) throw IllegalStateException()
            return create
        }
        override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean { seen += "prepare"; return prepare }
    }

    /**
     * Combines the MenuModel suspend flag with a real MenuBuilder through delegation.
     */
    class ModelMenu(menu: Menu) : MenuModel(), Menu by menu

    @Test fun kind11RebuildsTheMenuOrLeavesItEmpty() {
        // Each row gives create, prepare, the expected menu size and the expected callbacks.
        // Prepare is called only after create returns true. The new item stays only when both
        // return true, and the old item is gone in all three rows.
        for ((create, prepare, size, seen) in listOf(
                listOf(true, true, 1, listOf("create", "prepare")), listOf(false, true, 0, listOf("create")),
                listOf(true, false, 0, listOf("create", "prepare")))) {
            val menu = MenuBuilder(context).apply { add("old") }
            val panel = Panel(create as Boolean, prepare as Boolean)
            run(MenuHolder(panel, menu), 11)
            assertEquals(size, menu.size())
            assertEquals(seen, panel.seen)
        }
        val model = ModelMenu(MenuBuilder(context))
        val throwing = Panel(false, false)
        // Create throws here and the exception escapes run, yet updates were suspended during
        // create and are no longer suspended afterwards.
        assertThrows(IllegalStateException::class.java) { run(MenuHolder(throwing, model), 11) }
        assertEquals(listOf("create, suspended true"), throwing.seen)
        assertFalse(model.updatesSuspended)
    }

    @Test fun kind12CompletesTheCallbackIfSet() {
        val holder = LockedHolder()
        // The first run, with no callback set, must not fail; only the second run completes the
        // callback, so the count ends at 1.
        run(holder, 12)
        var completed = 0
        holder.callback = Callback { completed++ }
        run(holder, 12)
        assertEquals(1, completed)
    }

    @Test fun kind13RestartsThenRedraws() {
        var animatingWhenRedrawn: Boolean? = null
        val drawable = object : ContainerDrawable() {
            // Captures animating at redraw time, which proves kind 13 restarts the animation
            // before invalidating.
            override fun invalidateSelf() { animatingWhenRedrawn = animating }
        }
        run(drawable, 13)
        assertEquals(true, animatingWhenRedrawn)
    }

    @Test fun kind15SettlesOrAppliesTheTargetState() {
        // Builds a posted tracker with target state 4 on a behavior whose drag helper and current
        // state are given, then runs kind 15.
        fun settle(helper: DragHelper?, state: Int) = SettleTracker().apply {
            posted = true
            targetState = 4
            behavior = BottomSheetBehavior<View>().apply { M = helper; L = state }
            run(this, 15)
        }
        fun SettleTracker.seen() = listOf(posted, (behavior as BottomSheetBehavior<*>).L, settles)
        // A settling helper keeps the tracker posted and leaves state 2, and one settle to 4 is
        // recorded.
        assertEquals(listOf(true, 2, listOf(4)), settle(DragHelper().apply { settling = true }, 2).seen())
        // With no helper, the tracker is unposted and target state 4 is applied directly.
        assertEquals(listOf(false, 4, listOf<Int>()), settle(null, 2).seen())
        // With an idle helper and state 3, the tracker is unposted, state 3 is kept and nothing
        // settles.
        assertEquals(listOf(false, 3, listOf<Int>()), settle(DragHelper(), 3).seen())
    }

    @Test fun kind17DrainsEngineThenQueueThenPostsKind16() {
        val items = (1..3).map { WorkItem(Intent("a$it")) }
        // Two items sit in the engine queue and the third in the service list r, so the expected
        // handling order shows the engine queue is drained first.
        val service = a_2().apply { n = WorkEngine().apply { queue.addAll(items.take(2)) }; r.add(items[2]) }
        run(WorkProcessor(service, Handler(Looper.getMainLooper())), 17)
        assertEquals(items.map { it.intent }, service.handled)
        assertTrue(items.all { it.completed })
        // The follow-up kind 16 is posted to the main looper, so finished stays 0 until the looper
        // is idled.
        assertEquals(0, service.finished)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, service.finished)
    }

    @Test fun kind18ResendsTheLastEvent() {
        // Builds a single-pointer event with the given action and tool type.
        fun event(action: Int, tool: Int) = MotionEvent.obtain(0, 0, action, 1,
            arrayOf(PointerProperties().apply { toolType = tool }), arrayOf(PointerCoords()), 0, 0, 1f, 1f, 0, 0, 0, 0)
        val view = GestureView(context).apply { relayoutTime = 77 }
        // With no last event stored, kind 18 sends nothing.
        run(view, 18)
        assertTrue(view.simulated.isEmpty())
        // Each row gives an action, a tool and the resent action or null. A finger move resends
        // ACTION_MOVE (2), and a mouse hover-enter resends ACTION_HOVER_MOVE (7). A finger
        // hover-exit also resends 2, while a mouse hover-exit and a finger up send nothing.
        for ((action, tool, sent) in listOf(listOf(ACTION_MOVE, TOOL_TYPE_FINGER, 2), listOf(ACTION_HOVER_ENTER, TOOL_TYPE_MOUSE, 7),
                listOf(ACTION_HOVER_EXIT, TOOL_TYPE_MOUSE, null), listOf(ACTION_HOVER_EXIT, TOOL_TYPE_FINGER, 2),
                listOf(ACTION_UP, TOOL_TYPE_FINGER, null))) {
            view.simulated.clear()
            view.lastMotionEvent = event(action as Int, tool as Int)
            run(view, 18)
            // Each resent entry holds the last event, the chosen action, the relayout time 77 and
            // false.
            assertEquals(sent?.let { listOf(listOf(view.lastMotionEvent, it, 77L, false)) } ?: listOf<Any>(), view.simulated)
        }
    }

    @Test fun otherKindsRunOneAutoScrollFrame() {
        var scrolled = 0
        val cancels = mutableListOf<Int>()
        val target = object : View(context) {
            override fun onTouchEvent(event: MotionEvent): Boolean { cancels += event.action; return true }
        }
        var animate = true
        val animator = object : ScrollAnimator(target, object : ListView(context) {
            override fun scrollListBy(y: Int) { scrolled += y }
        }) { override fun shouldAnimate() = animate }
        // The animator is not animating yet, so the frame scrolls nothing.
        run(animator, 19)
        assertEquals(0, scrolled)
        val now = android.view.animation.AnimationUtils.currentAnimationTimeMillis()
        // Ramp-up is only 1 ms, velocity is 2 and the last delta was 16 ms ago, so the frame
        // scrolls 16 × 2 = 32.
        animator.apply { animating = true; needsCancel = true; scroller.startTime = 0; scroller.rampUpDuration = 1; scroller.targetVelocity = 2f; scroller.deltaTime = now - 16 }
        run(animator, -3)
        assertEquals(32, scrolled)
        // needsCancel makes the frame send exactly one ACTION_CANCEL event to the target view.
        assertEquals(listOf(ACTION_CANCEL), cancels)
        animator.needsReset = true
        run(animator, 30)
        // needsReset restarts the scroller at now, sets stop time -1, delta time now and stop
        // value 0.5, and clears the flag.
        assertEquals(listOf(now, -1L, now, 0.5f, false), animator.scroller.let { listOf(it.startTime, it.stopTime, it.deltaTime, it.stopValue, animator.needsReset) })
        animator.scroller.deltaTime = 0
        // A deltaTime of 0 counts as never started, so computing the scroll delta throws.
        assertEquals("Cannot compute scroll delta before calling start()", assertThrows(RuntimeException::class.java) { run(animator, 20) }.message)
        animate = false
        // Once shouldAnimate returns false, the frame ends the animation without computing a
        // delta, so deltaTime 0 no longer throws.
        run(animator, 20)
        assertFalse(animator.animating)
    }
}
