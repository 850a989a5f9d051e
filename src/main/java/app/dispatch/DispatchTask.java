/*
 * Runs one of several deferred actions, picked by an integer kind, on a target object that each
 * case casts to the type it expects. A task is built with a target and a kind and then run, for
 * example by posting it to a handler or a view. Some cases schedule more work. Kind 17 drains a
 * work queue and then posts a new kind 16 task that wraps itself. The default branch reposts
 * itself on each animation frame until scrolling stops. The kind and the target's type must match,
 * or the cast throws ClassCastException.
 */
package app.dispatch;

import app.media.MediaHolder;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.C0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import api.ApiClient;

import cache.DiskPool;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.stripe.android.view.PaymentFlowViewPager;

import connection.ApiConnection;
import connection.ClientHub;

import drawables.ContainerDrawable;

import java.io.IOException;
import java.util.WeakHashMap;

import menus.MenuModel;

import panel.MenuHolder;
import panel.PanelCallback;

import processing.WorkProcessor;

import reference.ResourceReference;

import requests.PendingRequest;

import result.ConnectionStatus;

import scroll.RampScroller;
import scroll.ScrollAnimator;

import sheet.SettleTracker;

import tasks.Callback;
import tasks.LockedHolder;
import tasks.TaskSource;

import ui.GestureView;

import views.ViewStates;

import wakelock.TimedWakeLock;

import work.WorkEngine;
import work.WorkItem;

/**
 * Runnable that performs one of several deferred actions on its target, selected by {@code kind}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run: 0 through 18 each have their own case, and any other value falls
     * to the default scroll-animation branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type the chosen kind casts to. For kind 16 it is a DispatchTask
     * whose own target is a WorkProcessor.
     */
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DragHelper dragHelper = (DragHelper) this.target;
                dragHelper.setDragState(0);
                return;
            case 1:
                DiskPool pool = (DiskPool) this.target;
                // Dereferences the pool once, so a null target throws NullPointerException before
                // the blocking loop starts.
                pool.getClass();
                // This case blocks the running thread on the reference queue, clearing each
                // reference as it is enqueued, until the thread is interrupted.
                while (true) {
                    try {
                        pool.clearReference((ResourceReference) pool.referenceQueue.remove());
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag, which catching InterruptedException
                        // cleared, so code further up can still see the interruption.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 2:
                TaskSource task = (TaskSource) this.target;
                // trySetException succeeds only if the task has not already completed, so the
                // warning is logged only when this timeout actually decided the outcome.
                if (task.trySetException(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 3:
                ((ApiConnection) this.target).resume();
                return;
            case 4:
                ApiClient client = ((ApiConnection) ((MediaHolder) this.target).value).client;
                // The disconnect reason is built from the client's runtime class name plus a fixed
                // suffix.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 5:
                ((ClientHub) this.target).listener.deliver(new ConnectionStatus(4));
                return;
            case 6:
                C0_2 listView = (C0_2) this.target;
                listView.y = null;
                // Clears the field first, then refreshes the drawable state so the view redraws
                // without it.
                listView.drawableStateChanged();
                return;
            case 7:
                ((Toolbar) this.target).w();
                return;
            case 8:
                // Resets the pager's scroll state to 0 before populate rebuilds its pages.
                ViewPager pager = (PaymentFlowViewPager) this.target;
                pager.setScrollState(0);
                pager.populate();
                return;
            case 9:
                com.bumptech.glide.m_2 next = (com.bumptech.glide.m_2) this.target;
                next.p.b(next);
                return;
            case 10:
                TimedWakeLock wakeLock = (TimedWakeLock) this.target;
                // Holding the wake lock's monitor keeps the held check and both releases from
                // interleaving with other code that locks it.
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.forceRelease();
                        // If the lock is still held after forceRelease, count is set to 1 so that
                        // the single release call that follows drops it.
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 11:
                MenuHolder menuHolder = (MenuHolder) this.target;
                PanelCallback panelCallback = menuHolder.callback;
                Menu menu = menuHolder.getMenu();
                // Only a MenuModel can suspend updates. The finally block resumes them on every
                // exit, including exceptions, so each suspend is paired with a resume.
                MenuModel textMenu = menu instanceof MenuModel ? (MenuModel) menu : null;
                if (textMenu != null) {
                    textMenu.suspendUpdates();
                }
                try {
                    menu.clear();
                    // Because of short-circuiting, onPreparePanel runs only when onCreatePanelMenu
                    // returned true. If either returns false, the menu is cleared again and left
                    // empty.
                    if (!panelCallback.onCreatePanelMenu(0, menu) || !panelCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (textMenu != null) {
                        textMenu.resumeUpdates();
                    }
                }
            case 12:
                LockedHolder lockedHolder = (LockedHolder) this.target;
                // The callback is read and its onComplete is invoked while the holder's lock is
                // held, so onComplete runs under that lock.
                synchronized (lockedHolder.lock) {
                    Object callback = lockedHolder.callback;
                    if (callback != null) {
                        ((Callback) callback).onComplete();
                    }
                }
                return;
            case 13:
                ContainerDrawable drawable = (ContainerDrawable) this.target;
                // After the animation state changes, invalidateSelf requests a redraw so the
                // change shows.
                drawable.animate(true);
                drawable.invalidateSelf();
                return;
            case 14:
                PendingRequest request = (PendingRequest) this.target;
                request.start();
                return;
            case 15:
                SettleTracker tracker = (SettleTracker) this.target;
                // Cleared first so the tracker can be posted again once this run finishes.
                tracker.posted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) tracker.behavior;
                DragHelper helper = behavior.M;
                // If there is no drag helper or it has finished settling, D receives the target
                // state only when the behavior's L field is 2. Otherwise settling goes on through
                // settleTo with the same target state.
                if (helper == null || !helper.continueSettling()) {
                    if (behavior.L == 2) {
                        behavior.D(tracker.targetState);
                    }
                } else {
                    tracker.settleTo(tracker.targetState);
                }
                return;
            case 16:
                ((io.flutter.plugins.firebase.messaging.a_2) ((WorkProcessor) ((DispatchTask) this.target).target).service).d();
                return;
            case 17:
                // Drains the pending work items, then reports completion on the handler's thread.
                WorkProcessor processor = (WorkProcessor) this.target;
                while (true) {
                    io.flutter.plugins.firebase.messaging.a_2 service = (io.flutter.plugins.firebase.messaging.a_2) processor.service;
                    WorkEngine engine = service.n;
                    WorkItem item;
                    // The engine's queue is tried first. When the engine is missing or its queue
                    // is empty, the head of the service's r list is removed while holding that
                    // list's lock.
                    if (engine == null || (item = engine.dequeueWork()) == null) {
                        synchronized (service.r) {
                            item = service.r.size() > 0 ? (WorkItem) service.r.remove(0) : null;
                        }
                    }
                    if (item == null) {
                        ((Handler) processor.handler).post(new DispatchTask(this, 16));
                        return;
                    }
                    ((io.flutter.plugins.firebase.messaging.a_2) processor.service).c(item.getIntent());
                    item.complete();
                }
            case 18:
                GestureView gestureView = (GestureView) this.target;
                // Removes any pending posts of this same runnable so a replay does not run twice.
                gestureView.removeCallbacks(this);
                MotionEvent lastEvent = gestureView.lastMotionEvent;
                if (lastEvent != null) {
                    // Mouse events are replayed unless the last action was HOVER_EXIT or UP, while
                    // other tools skip only UP. For example, a mouse HOVER_ENTER becomes
                    // HOVER_MOVE and a finger DOWN becomes MOVE, and both are sent with
                    // relayoutTime.
                    int isMouse = lastEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE ? 1 : 0;
                    int action = lastEvent.getActionMasked();
                    if (isMouse != 0) {
                        if (action != MotionEvent.ACTION_HOVER_EXIT && action != MotionEvent.ACTION_UP) {
                            int simulatedAction = action == MotionEvent.ACTION_HOVER_MOVE || action == MotionEvent.ACTION_HOVER_ENTER ? MotionEvent.ACTION_HOVER_MOVE : MotionEvent.ACTION_MOVE;
                            gestureView.sendSimulatedEvent(lastEvent, simulatedAction, gestureView.relayoutTime, false);
                        }
                    } else if (action != MotionEvent.ACTION_UP) {
                        int simulatedAction = action == MotionEvent.ACTION_HOVER_MOVE || action == MotionEvent.ACTION_HOVER_ENTER ? MotionEvent.ACTION_HOVER_MOVE : MotionEvent.ACTION_MOVE;
                        gestureView.sendSimulatedEvent(lastEvent, simulatedAction, gestureView.relayoutTime, false);
                    }
                }
                return;
            default:
                ScrollAnimator scrollAnimator = (ScrollAnimator) this.target;
                // When no animation is running, this branch does nothing and does not repost
                // itself.
                if (scrollAnimator.animating) {
                    boolean needsReset = scrollAnimator.needsReset;
                    RampScroller lScroller = scrollAnimator.scroller;
                    // Restarts the ramp. Start and delta times are set to now, stopTime is set to
                    // -1 to mark it as not stopped, and stopValue is set to 0.5.
                    if (needsReset) {
                        scrollAnimator.needsReset = false;
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        lScroller.startTime = now;
                        lScroller.stopTime = -1L;
                        lScroller.deltaTime = now;
                        lScroller.stopValue = 0.5f;
                    }
                    // Animation continues while the scroller is not stopped, or is still within
                    // rampDownDuration of its stop time, and shouldAnimate agrees. Otherwise
                    // animating is cleared and nothing is reposted.
                    if ((lScroller.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= lScroller.stopTime + ((long) lScroller.rampDownDuration)) && scrollAnimator.shouldAnimate()) {
                        if (scrollAnimator.needsCancel) {
                            scrollAnimator.needsCancel = false;
                            long now2 = SystemClock.uptimeMillis();
                            View view = scrollAnimator.target;
                            // Sends a synthetic ACTION_CANCEL to the target view once, so any
                            // touch sequence in progress ends. The event is recycled afterwards.
                            MotionEvent e = MotionEvent.obtain(now2, now2, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            view.onTouchEvent(e);
                            e.recycle();
                        }
                        if (lScroller.deltaTime != 0) {
                            long now3 = AnimationUtils.currentAnimationTimeMillis();
                            float sc = lScroller.getValueAt(now3);
                            long timePassed = now3 - lScroller.deltaTime;
                            lScroller.deltaTime = now3;
                            // The factor 4·sc·(1−sc) peaks at 1 when sc is 0.5 and is 0 at sc 0 or
                            // 1. For example, sc 0.5, 16 ms passed and velocity 0.2 give 3.2,
                            // which the int cast truncates to 3 pixels.
                            scrollAnimator.listView.scrollListBy((int) ((sc * 4.0f + -4.0f * sc * sc) * ((float) timePassed) * lScroller.targetVelocity));
                            View view2 = scrollAnimator.target;
                            WeakHashMap weakHashMap = ViewStates.viewMap;
                            // Reposting on the next animation frame keeps the scroll going, one
                            // step per frame.
                            view2.postOnAnimation(this);
                            return;
                        }
                        // A deltaTime of 0 means the ramp was never started, so no elapsed time
                        // can be measured.
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    scrollAnimator.animating = false;
                    return;
                }
                return;
        }
    }
}
