/*
 * Acts as a single adapter object for many unrelated callback and delegate interfaces: each
 * constructor stores a behavior tag in kind and one delegate in target, and every method that uses
 * target casts it to the one type it needs and forwards to it. Apart from toString, no method
 * reads kind, so calling a method whose expected target type differs from what the chosen
 * constructor stored fails with ClassCastException. The groups include an RTSP header builder
 * driven through add, addAll and build; MediaCodec input queueing; canvas transforms over a
 * DrawContext; Dart messenger forwarding; HLS period preparation; coordinator-layout insets; and
 * cascading-menu hover handling. Others bridge a finished Task to a coroutine, send a wallet
 * request over a binder, and give fixed answers for a DRM session and a single-segment index.
 */
package app.bridge

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.media.AudioAttributes
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.C1_2
import androidx.appcompat.widget.Q0_2
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

import java.util.Objects
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.UUID

import appbar.ToolbarMenuClicker
import binder.BaseProxy
import codec.BufferEnqueuer
import collect.Checks
import collect.ImmutableMultimap
import collect.Multimap
import coordinator.ChildLayoutParams
import coroutines.CancellableContinuation
import decoder.CryptoConfig
import decoder.CryptoInfo
import draw.DrawContext
import drm.DrmEventDispatcher
import drm.DrmSessionException
import engine.DartMessenger
import events.Event
import events.EventListener
import events.EventSink
import geometry.Offset
import geometry.Size
import hls.HlsMediaPeriod
import hls.SampleStreamWrapper
import listeners.ListenerHolder
import manifest.RangedUri
import menu.CascadingMenuPopup
import menu.MenuBuilder
import menu.MenuCallback
import menu.MenuItemImpl
import menu.SubMenuHoverRunnable
import messaging.BinaryMessenger
import messaging.BinaryReply
import messaging.MessageHandler
import messaging.TaskQueueOptions
import multimap.MultimapBuilder
import observer.ApplyObserver
import ots.OtsParameters
import payments.ReadyToPayRequest
import provider.ContentQueryWrapper
import queue.TaskQueue
import remote.RemoteCall
import renderer.RendererCapabilities
import rtsp.RtspHeaders
import screen.FragmentCallback
import screen.ScreenFragment
import segment.SegmentIndex
import session.DrmSession
import snapshot.SnapshotRegistry
import source.ContinueLoadingCallback
import source.SequenceableLoader
import source.TrackGroupArray
import status.StatusExceptions
import tasks.CompletionListener
import tasks.CompletionSource
import tasks.TaskImpl
import util.Util
import viewcompat.OnApplyInsetsListener
import viewcompat.WindowInsetsWrapper
import wallet.ParcelUtils
import wallet.ReadyToPayCallback
import wallet.WalletClient
import wallet.WalletService

class MultiBridge : FragmentCallback, MenuCallback, androidx.appcompat.widget.n_2, OnApplyInsetsListener,
    BufferEnqueuer, ContinueLoadingCallback, DrmSession, BinaryMessenger, SegmentIndex, RemoteCall,
    EventSink, CompletionListener, ContentQueryWrapper, Q0_2 {

    /**
     * Tag set by each constructor: 0 for audio attributes, 2 for an apply observer, 3 for a
     * validated key array, 24 for the header builder, 26 for a multimap copy and 28 for a provider
     * client; the generic constructors accept any value.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The one delegate behind every forwarding method; its runtime type must match whichever
     * method is called, because nothing checks it before the cast.
     */
    @JvmField
    var target: Any? = null

    /**
     * Checks run in a fixed order: null params, then every entry for null, then the array count
     * against keyCount, then each entry length against keyLength. For example, with keyCount 3 and
     * keyLength 32, three arrays where one holds 31 bytes throw "wrong publicKey format".
     */
    constructor(params: OtsParameters?, publicKey: Array<ByteArray?>) {
        kind = 3
        if (params == null) {
            throw NullPointerException("params == null")
        }
        // Nulls are rejected in their own pass before any size check, so a null entry reports
        // NullPointerException even when the count is also wrong.
        for (i in publicKey.indices) {
            if (publicKey[i] == null) {
                throw NullPointerException("publicKey byte array == null")
            }
        }
        if (publicKey.size != params.keyCount) {
            throw IllegalArgumentException("wrong publicKey size")
        }
        for (i in publicKey.indices) {
            if (publicKey[i]!!.size != params.keyLength) {
                throw IllegalArgumentException("wrong publicKey format")
            }
        }
        target = com.bumptech.glide.c_2.i(publicKey)
    }

    constructor(observer: ApplyObserver) {
        kind = 2
        target = observer
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(multimap: Multimap) {
        kind = 26
        target = ImmutableMultimap.copyOf(multimap)
    }

    constructor(settings: AudioSettings) {
        kind = 0
        // The usage is fixed at USAGE_MEDIA, and on newer API levels the capture policy and
        // spatialization behavior are set as well; older levels skip those setters.
        val builder = AudioAttributes.Builder().setContentType(settings.contentType).setFlags(0).setUsage(AudioAttributes.USAGE_MEDIA)
        val sdkInt = Util.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.Q) {
            AudioApi29.setAllowedCapturePolicy(builder, AudioAttributes.ALLOW_CAPTURE_BY_ALL)
        }
        if (sdkInt >= Build.VERSION_CODES.S_V2) {
            AudioApi32.setSpatializationBehavior(builder, AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO)
        }
        target = builder.build()
    }

    /**
     * Kind 15 leaves target null, kinds 17 and 24 create their own builders, and any other kind
     * starts with an empty HashMap; add needs the MultimapBuilder that only kind 24 creates here.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> {
            }
            17 -> {
                target = com.google.android.material.textfield.A_2(7)
            }
            24 -> {
                target = MultimapBuilder(28)
            }
            else -> {
                target = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Delegates to the kind-24 constructor so that add finds a MultimapBuilder. User-Agent and
     * CSeq are always added and Session only when non-null; cSeq 3 becomes the header value "3".
     */
    constructor(userAgent: String, sessionId: String?, cSeq: Int) : this(24) {
        add("User-Agent", userAgent)
        add("CSeq", cSeq.toString())
        if (sessionId != null) {
            add("Session", sessionId)
        }
    }

    constructor(context: Context, uri: Uri) {
        kind = 28
        // An unstable client means a crash of the provider process is not propagated to this
        // process; the result is null when no provider matches the uri, which close and query both
        // tolerate.
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    companion object {
        // Digits, '#' and '*'.
        @JvmStatic
        fun isDialCharacter(c: Int): Boolean {
            // For example, '5' (53) and '#' (35) pass, while '+' (43) fails.
            return 48 <= c && c <= 57 || c == 35 || c == 42
        }
    }

    /**
     * With the other segment-index overrides, this describes exactly one segment: count 1, first
     * number 0, start time 0, a duration equal to the whole period, and getSegmentUrl returning
     * target for any number.
     */
    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 1L
    }

    /**
     * The answer is not returned here: the service later calls back through callback, which
     * completes taskSource. Only a RemoteException fails taskSource directly.
     */
    override fun accept(client: Any?, completionSource: Any?) {
        val walletClient = client as WalletClient
        val taskSource = completionSource as CompletionSource
        val request = this.target as ReadyToPayRequest
        val callback = ReadyToPayCallback(taskSource, 0)
        try {
            val service: BaseProxy = walletClient.getService() as WalletService
            val extraArgs = walletClient.getExtraArgs()
            // A pooled Parcel must be recycled, so the finally block returns it even when transact
            // throws; the reply parcel is null because the call is one-way.
            val parcel = Parcel.obtain()
            parcel.writeInterfaceToken(service.descriptor)
            ParcelUtils.writeParcelable(parcel, request)
            ParcelUtils.writeParcelable(parcel, extraArgs)
            // The callback binder is written last, after the token, the request and the extra
            // arguments.
            parcel.writeStrongBinder(callback)
            try {
                // One-way transaction.
                service.remote.transact(14, parcel, null, IBinder.FLAG_ONEWAY)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e)
            callback.completionSource.setException(StatusExceptions.fromStatus(Status.s_2))
        }
    }

    /**
     * Empty, like release, so acquire and release pairs have no effect on this session.
     */
    fun acquire(eventDispatcher: DrmEventDispatcher?) {
    }

    /**
     * Trims every character up to and including space from both ends of name and value, maps the
     * name to its canonical form, and appends the value under it. Values for the same name keep
     * their insertion order.
     */
    fun add(name: String, value: String) {
        val headerName = RtspHeaders.toCanonicalName(name.trim { it <= ' ' })
        val headerValue = value.trim { it <= ' ' }
        val builder = target as MultimapBuilder
        Checks.checkEntryNotNull(headerName, headerValue)
        val builderMap = builder.builderMap
        // The first value for a name creates its list and later values append, so two Session
        // lines keep both values.
        var values = builderMap.get(headerName) as MutableCollection<Any?>?
        if (values == null) {
            values = ArrayList()
            builderMap.put(headerName, values)
        }
        values.add(headerValue)
    }

    fun addAll(lines: List<*>) {
        for (i in 0 until lines.size) {
            val line = lines[i] as String
            // Splits only at the first colon plus one optional whitespace character, so "Range:
            // npt=0:30" yields "Range" and "npt=0:30"; lines without a colon are silently skipped.
            val parts = line.split(Regex(":\\s?"), 2)
            if (parts.size == 2) {
                add(parts[0], parts[1])
            }
        }
    }

    fun build(): RtspHeaders {
        return RtspHeaders(this)
    }

    fun dispatch(event: Event) {
        event.dispatch((target as ListenerHolder).listener as EventListener)
    }

    /**
     * The removal happens under SnapshotRegistry.lock, so it cannot interleave with other code
     * that holds that lock while touching applyObservers.
     */
    fun dispose() {
        val observer = this.target as kotlin.jvm.internal.m_2
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers.remove(observer)
        }
    }

    /**
     * Along with the neighbouring DRM overrides, this answers with fixed values: no crypto config,
     * the nil UUID, state 1 and no secure decoder. getError returns target, which must therefore
     * hold the exception.
     */
    fun getCryptoConfig(): CryptoConfig? {
        return null
    }

    fun getError(): DrmSessionException {
        return target as DrmSessionException
    }

    fun getSchemeUuid(): UUID {
        return Constants.UUID_NIL
    }

    fun getState(): Int {
        return 1
    }

    /**
     * Shrinks the drawing size by the horizontal and vertical insets and moves the origin to the
     * top-left inset. For example, size 100x50 with inset(10, 5, 20, 5) becomes 70x40, with the
     * canvas translated by (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = target as DrawContext
        val canvas = drawContext.getCanvas()
        val newSize = com.bumptech.glide.e_2.b(
            Size.getWidth(drawContext.getSize()) - (right + left),
            Size.getHeight(drawContext.getSize()) - (bottom + top)
        )
        // The negated comparisons also reject NaN. The check runs before setSize, so a failure
        // leaves the context unchanged.
        if (!(Size.getWidth(newSize) >= 0.0f) || !(Size.getHeight(newSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        drawContext.setSize(newSize)
        canvas.translate(left, top)
    }

    /**
     * Called once per wrapper as each finishes preparing; only the call that brings
     * pendingPrepareCount to zero continues. It counts all groups, then copies them in wrapper
     * order into one flat array: wrappers with 2 and 3 groups fill slots 0-1 and 2-4 of a
     * five-slot array.
     */
    fun onPrepared() {
        val period = target as HlsMediaPeriod
        // Pre-decrement, so with a count of N only the Nth call gets past this point.
        if (--period.pendingPrepareCount > 0) {
            return
        }
        var totalTrackGroupCount = 0
        for (wrapper: SampleStreamWrapper in period.sampleStreamWrappers) {
            wrapper.assertIsPrepared()
            totalTrackGroupCount += wrapper.trackGroups.length
        }
        val trackGroups = arrayOfNulls<TrackGroup>(totalTrackGroupCount)
        var trackGroupIndex = 0
        for (wrapper: SampleStreamWrapper in period.sampleStreamWrappers) {
            wrapper.assertIsPrepared()
            val wrapperTrackGroupCount = wrapper.trackGroups.length
            var j = 0
            while (j < wrapperTrackGroupCount) {
                wrapper.assertIsPrepared()
                trackGroups[trackGroupIndex] = wrapper.trackGroups.get(j)
                j++
                trackGroupIndex++
            }
        }
        period.trackGroups = TrackGroupArray(trackGroups)
        period.callback.onPrepared(period)
    }

    fun release(eventDispatcher: DrmEventDispatcher?) {
    }

    fun requiresSecureDecoder(mimeType: String): Boolean {
        return false
    }

    /**
     * Translating to the pivot, rotating and translating back keeps the pivot point fixed while
     * everything else rotates around it; scale uses the same sandwich.
     */
    fun rotate(pivot: Long, degrees: Float) {
        val canvas = (target as DrawContext).getCanvas()
        canvas.translate(Offset.getX(pivot), Offset.getY(pivot))
        canvas.rotate(degrees)
        canvas.translate(-Offset.getX(pivot), -Offset.getY(pivot))
    }

    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (target as DrawContext).getCanvas()
        canvas.translate(Offset.getX(pivot), Offset.getY(pivot))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Offset.getX(pivot), -Offset.getY(pivot))
    }

    /**
     * The first capability argument is 4 for image types decodable at the current SDK, 1 for other
     * image types and 0 for non-images. For example, "image/avif" on API 33 skips its branch and
     * reaches the value-1 return.
     */
    fun supportsFormat(format: Format): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null && MimeTypes.isImage(mimeType)) {
            val sdkInt = Util.SDK_INT
            // Branches whose SDK check fails have no else, so they fall through to the value-1
            // return below.
            when (mimeType) {
                "image/avif" -> if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    return RendererCapabilities.create(4, 0, 0, 0)
                }
                "image/heic", "image/heif" -> if (sdkInt >= Build.VERSION_CODES.O) {
                    return RendererCapabilities.create(4, 0, 0, 0)
                }
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> {
                    return RendererCapabilities.create(4, 0, 0, 0)
                }
            }
            return RendererCapabilities.create(1, 0, 0, 0)
        }
        return RendererCapabilities.create(0, 0, 0, 0)
    }

    fun translate(dx: Float, dy: Float) {
        (target as DrawContext).getCanvas().translate(dx, dy)
    }

    override fun setParameters(params: Bundle) {
        (target as MediaCodec).setParameters(params)
    }

    override fun getTimeUs(segmentNum: Long): Long {
        return 0L
    }

    /**
     * The offset is fixed at 0, so the data must start at the beginning of the input buffer.
     */
    override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * A null target, from a uri with no provider, makes close a no-op.
     */
    override fun close() {
        val client = target as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    override fun queueSecureInputBuffer(index: Int, info: CryptoInfo, presentationTimeUs: Long, flags: Int) {
        val cryptoInfo: MediaCodec.CryptoInfo = info.frameworkCryptoInfo
        (target as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
    }

    override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 0L
    }

    /**
     * Forwards the period itself, not the loader that asked.
     */
    override fun onContinueLoadingRequested(loader: SequenceableLoader) {
        val period = target as HlsMediaPeriod
        period.callback.onContinueLoadingRequested(period)
    }

    override fun flush() {
    }

    /**
     * The selection is fixed as "query = ?", so selectionArgs supply its single placeholder. A
     * missing client and a RemoteException both yield null, so callers cannot tell them apart.
     */
    override fun query(uri: Uri, projection: Array<String>, selectionArgs: Array<String>): Cursor? {
        val client = target as ContentProviderClient?
        if (client == null) {
            return null
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long {
        return periodDurationUs
    }

    /**
     * Clears only the hover runnables posted with this menu as their token, which is the token z
     * uses.
     */
    override fun i(menu: MenuBuilder, item: MenuItemImpl) {
        (target as CascadingMenuPopup).subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Does nothing when the insets equal the value already in A. Otherwise it stores them, sets B
     * from whether the top inset is positive, and keeps drawing enabled when that inset is
     * positive or the layout has a background.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val layout = target as CoordinatorLayout
        var applied = insets
        if (!Objects.equals(layout.A, insets)) {
            layout.A = insets
            val topInset = insets.getSystemWindowInsetTop()
            var childIndex = 0
            val drawStatusBarBackground: Boolean = topInset > 0
            layout.B = drawStatusBarBackground
            layout.setWillNotDraw(!drawStatusBarBackground && layout.background == null)
            val impl = insets.impl
            if (!impl.isConsumed()) {
                val childCount = layout.childCount
                while (childIndex < childCount) {
                    val child = layout.getChildAt(childIndex)
                    val behavior = (child.layoutParams as ChildLayoutParams).behavior
                    // Each child that fits system windows and has a behavior is given the insets;
                    // the loop stops once they have been consumed.
                    if (child.fitsSystemWindows && behavior != null) {
                        applied = behavior.onApplyWindowInsets(layout, child, applied)
                        if (applied.impl.isConsumed()) {
                            break
                        }
                    }
                    childIndex++
                }
            }
            // Layout is requested for any change of insets, even when they arrive already
            // consumed.
            layout.requestLayout()
        }
        return applied
    }

    override fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?) {
        (target as DartMessenger).send(channel, message, callback)
    }

    override fun setMessageHandler(channel: String, handler: MessageHandler?) {
        (target as DartMessenger).setMessageHandler(channel, handler, null)
    }

    override fun makeBackgroundTaskQueue(): TaskQueue {
        val options = TaskQueueOptions()
        return (target as DartMessenger).makeBackgroundTaskQueue(options)
    }

    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long {
        return 0L
    }

    /**
     * Resumes a coroutine from a finished Task. The exception is checked first, so a failed task
     * resumes with that failure and never counts as cancelled; otherwise a cancelled task cancels
     * the continuation, and a successful one resumes with its result.
     */
    override fun onComplete(task: Task<*>) {
        val e = task.exception
        val continuation = target as CancellableContinuation<Any?>
        if (e == null) {
            if ((task as TaskImpl).canceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun waitUntilQueueingComplete() {
    }

    override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return -9223372036854775807L
    }

    override fun getSegmentUrl(segmentNum: Long): RangedUri {
        return target as RangedUri
    }

    override fun isExplicit(): Boolean {
        return true
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    override fun send(channel: String, message: ByteBuffer?) {
        (target as DartMessenger).send(channel, message, null)
    }

    /**
     * Only kind 1 appends the fragment; every other kind falls back to the default form.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> super.toString() + "{fragment=" + (target as ScreenFragment) + "}"
            else -> super.toString()
        }
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        val callback: MenuCallback? = (target as ActionMenuView).I
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    override fun getFirstSegmentNum(): Long {
        return 0L
    }

    /**
     * N must be a MultiBridge whose target is a Toolbar, or the cast throws. The toolbar's T
     * handler gets the item first; if it does not consume it, the V listener sends it to the
     * window callback with feature id 0. The result is false when N is null or neither consumes
     * the item.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener = (this.target as ActionMenuView).N
        var handled = false
        if (listener != null) {
            val toolbar = (listener as MultiBridge).target as Toolbar
            val consumed: Boolean
            if (toolbar.T.a(item)) {
                consumed = true
            } else {
                val clickListener: C1_2? = toolbar.V
                consumed = if (clickListener != null) {
                    (clickListener as ToolbarMenuClicker).actionBar.callbackWrapper.windowCallback.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (consumed) {
                handled = true
            }
        }
        return handled
    }

    override fun getSegmentCount(periodDurationUs: Long): Long {
        return 1L
    }

    override fun setMessageHandler(channel: String, handler: MessageHandler?, taskQueue: TaskQueue?) {
        (target as DartMessenger).setMessageHandler(channel, handler, taskQueue)
    }

    /**
     * Runs when an item is hovered. It first drops every pending hover runnable, then looks up the
     * hovered menu by identity among the showing menus and returns if it is not shown.
     */
    override fun z(menu: MenuBuilder, item: MenuItemImpl) {
        val popup = this.target as CascadingMenuPopup
        val hoverHandler: Handler = popup.subMenuHoverHandler
        hoverHandler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size = showingMenus.size
        var menuIndex = 0
        while (true) {
            if (menuIndex >= size) {
                menuIndex = -1
                break
            }
            if (menu === showingMenus[menuIndex].menu) {
                break
            }
            menuIndex++
        }
        if (menuIndex == -1) {
            return
        }
        // With showing menus [A, B, C], hovering in B gives index 1, so C becomes the next info;
        // hovering in C leaves it null.
        menuIndex++
        // The menu shown after the hovered one, if any.
        val nextInfo = if (menuIndex < showingMenus.size) showingMenus[menuIndex] else null
        val runnable = SubMenuHoverRunnable(this, nextInfo, item, menu)
        val uptimeMillis = SystemClock.uptimeMillis() + 200L
        // Posted 200 ms ahead with the menu as its token, so i can cancel it if the hover ends
        // first.
        popup.subMenuHoverHandler.postAtTime(runnable, menu, uptimeMillis)
    }
}
