/*
 * Implements a set of unrelated callback, factory and listener interfaces with one class, holding
 * a single object in `target` and an integer code in `kind`. Each constructor pairs a target with
 * a kind, for example a DiskPool with 2 or a Context wrapped in ContextHelper with 12. Each method
 * casts `target` to the type it needs, so an instance works only for the methods that match what
 * it was built with; any other call throws ClassCastException. `kind` is read again only by
 * `build`, where 15 selects an asset loader, and by `toString`, where 22 appends the fragment.
 * `setBytes` can replace `target` after construction.
 */
package app.core

import android.content.Context
import android.content.res.AssetManager
import android.os.IBinder
import android.os.Parcel
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.h0_2

import audio.AudioEventTask
import audio.AudioRenderer
import binders.BinderProxy
import binders.ParcelCodec
import builders.MapBuilder
import caches.KeyCache
import callbacks.CallbackHolder
import compat.InsetsListener
import compat.InsetsWrapper
import emoji.EmojiRegistry
import engine.CacheConfig
import engine.CacheEngine
import engine.SheetState
import factories.InstanceFactory
import futures.BaseFuture
import futures.Failure
import headers.JoseHeader
import helpers.ContextHelper
import lists.BytePool
import lists.DiskPool
import loaders.AssetLoader
import loaders.FetcherFactory
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import logging.Logger
import managers.ManagerFragment
import managers.TreeNode
import menus.MenuCallback
import menus.MenuModel
import menus.PresenterCallback
import menus.SubMenuModel
import modules.DependencyPair
import paddings.InsetsHolder
import parcels.RequestParcel
import pending.PendingResult
import remote.RemoteOperation
import requests.RequestData
import requests.RequestExtras
import requests.RequestSource
import results.MethodResult
import services.ServiceClient
import services.ServiceProxy
import snapshot.IntValueState
import snapshot.Policies
import snapshot.States
import snapshot.ValueState
import streams.StreamLoader
import tasks.TaskSource
import textstate.ConstantState
import textstate.LoadCallback

import java.util.Collections
import java.util.HashMap
import java.util.UUID

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour where it differs.
 */
open class TaggedDelegate(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : CallbackHolder,
    InstanceFactory, InsetsListener, LoaderFactory, FetcherFactory, RemoteOperation,
    TreeNode, PresenterCallback, h0_2, MenuCallback, com.dexterous.flutterlocalnotifications.j_2 {

    /**
     * `flag` is not stored, and `target` starts as null, which `hideKeyboard` and `focusFirstView`
     * treat as nothing to do.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)
    /**
     * Copies the builder's entries into a new HashMap and wraps that copy read-only, so later
     * changes to the builder are not seen here; the cast requires `entries` to be a HashMap.
     */
    constructor(builder: MapBuilder) : this(Collections.unmodifiableMap(HashMap(builder.entries as HashMap<Any?, Any?>)), 28)
    constructor(state: DiskPool) : this(state, 2)
    constructor(context: Context) : this(ContextHelper(context), 12)
    /**
     * Chooses the target from the kind: 16 gives KeyCache(21), 20 gives SheetState(2), and any
     * other kind an empty immutable set, with which `headerPasses` accepts only "b64".
     */
    constructor(kind: Int) : this(
        when (kind) {
            16 -> KeyCache(21)
            20 -> SheetState(2)
            else -> Collections.emptySet<Any>()
        },
        kind
    )
    constructor(bytes: Any?) : this(bytes as ByteArray?, 21)
    constructor(text: EditText) : this(EditTextHelper(text), 6)
    /**
     * Only `scope` is kept as the target; `correlation` and `connection` are dropped.
     */
    constructor(scope: UUID?, correlation: Int, connection: ByteArray?) : this(scope, 19)

    /**
     * Sends `target` as a RequestParcel over the client's binder and completes `callback` with
     * null once the send returns, without waiting for any answer from the other side.
     */
    override fun accept(state: Any?, callback: Any?) {
        val client: com.google.android.gms.common.internal.a_2 = state as ServiceClient
        val source = callback as TaskSource<Any?>
        val proxy: BinderProxy = client.q() as ServiceProxy
        val parcel = Parcel.obtain()
        // The interface token is written first, so the receiving side can check the descriptor
        // before it reads the rest.
        parcel.writeInterfaceToken(proxy.descriptor)
        val codecMarker = ParcelCodec.marker
        val request = target as RequestParcel?
        if (request == null) {
            // A leading 0 or 1 tells the reader whether a request object follows, so a null target
            // is still encoded.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        // One-way transaction, no reply is read.
        try {
            // Transaction code 1 with FLAG_ONEWAY makes the call one-way, so no reply parcel
            // is passed.
            proxy.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            // Recycling in `finally` returns the parcel to the pool even when `transact` throws;
            // the exception then propagates and `setResult` below is not reached.
            parcel.recycle()
        }
        source.setResult(null)
    }

    /**
     * Closing a submenu first closes its whole root menu, passing false, then forwards to the
     * callback in the target's `r` field when that field is non-null.
     */
    override fun onCloseMenu(menuBuilder: MenuModel, allowShortcuts: Boolean) {
        if (menuBuilder is SubMenuModel) {
            menuBuilder.parent.rootMenu().close(false)
        }
        val callback = (target as androidx.appcompat.widget.k).r
        callback?.onCloseMenu(menuBuilder, allowShortcuts)
    }

    override fun b(resId: Int) {}

    /**
     * Reports the flag as the success value of the MethodResult held in `target`.
     */
    override fun c(isOrientationLocked: Boolean) {
        (target as MethodResult).success(isOrientationLocked)
    }

    /**
     * `target` must be a DependencyPair whose first value is a CacheConfig and second a BytePool;
     * each call builds a new CacheEngine.
     */
    override fun create(): Any {
        val module = target as DependencyPair
        return CacheEngine(
            module.first as CacheConfig,
            module.second as BytePool
        )
    }

    /**
     * The registry argument is ignored; kind 15 builds an AssetLoader over an AssetManager target
     * and passes this object, which also implements FetcherFactory, while any other kind casts
     * `target` to KeyCache.
     */
    override fun build(unused: LoaderRegistry): Loader {
        return when (kind) {
            15 -> AssetLoader(target as AssetManager, 0, this)
            else -> StreamLoader(target as KeyCache)
        }
    }

    override fun buildFetcher(assets: AssetManager, file: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j_2(assets, file, 1)
    }

    override fun f(resId: Int) {}

    /**
     * Fails the pending MethodResult with the code "permissionRequestInProgress" and no details.
     */
    override fun g() {
        (target as MethodResult).error(
            "permissionRequestInProgress",
            "Another permission request is already in progress",
            null
        )
    }

    /**
     * Reads the package name of the Context held inside an InstanceHolder target; a null name
     * throws NullPointerException instead of being returned.
     */
    override fun get(): Any {
        val packageName = ((target as InstanceHolder).value as Context).packageName
        packageName ?: throw NullPointerException(
            "Cannot return null from a non-@Nullable @Provides method"
        )
        return packageName
    }

    /**
     * Only a true value changes the SheetState; false leaves it as it is.
     */
    fun applyState(property: Int, value: Boolean) {
        val state = target as SheetState
        if (value) {
            state.setState(property)
        } else {
            state.javaClass
        }
    }

    /**
     * Each call attaches a fresh, empty RequestExtras to a request built from the source's
     * headers.
     */
    fun createRequest(): RequestData {
        val headers = (target as RequestSource).headers()
        val extras = RequestExtras()
        val request = RequestData(headers)
        request.extras = extras
        return request
    }

    /**
     * Copies the left, top and right insets into the holder before asking it to apply padding; the
     * bottom inset is not copied, and the same insets object is returned.
     */
    override fun onApplyInsets(view: View, insets: InsetsWrapper): InsetsWrapper {
        val left = insets.getLeft()
        val state = target as InsetsHolder
        state.left = left
        state.top = insets.getTop()
        state.right = insets.getRight()
        state.applyPadding()
        return insets
    }

    fun firstVisibleIndex(): Int {
        return ((target as DiskPool).position.indexState as IntValueState).getIntValue()
    }

    /**
     * Returns a constant true when the registry's load state is 1; otherwise returns a mutable
     * state starting at false and registers a LoadCallback holding that state and this delegate,
     * one callback per call.
     */
    fun emojiState(): ValueState {
        val registry: EmojiRegistry = EmojiRegistry.get()
        if (registry.loadState() == 1) {
            return ConstantState(true)
        }
        val loaded = States.mutableStateOf(false, Policies.defaultPolicy)
        registry.registerCallback(LoadCallback(loaded, this))
        return loaded
    }

    /**
     * Searches only the currently visible items, so an index outside the visible range yields
     * null.
     */
    fun offsetOfItem(index: Int): Int? {
        return ((target as DiskPool).layoutInfo().visibleItems()
            .find { it.index == index })
            ?.offset
    }

    /**
     * Accepts when there are no critical params; otherwise every critical name must be "b64" or in
     * the target set, e.g. ["b64", "exp"] with target {"exp"} passes, while ["zip"] with an empty
     * set fails.
     */
    fun headerPasses(header: JoseHeader): Boolean {
        val critical = header.criticalParams ?: return true
        for (key in critical) {
            if (!Collections.singleton("b64").contains(key) &&
                !Collections.unmodifiableSet(target as Set<Any?>).contains(key)
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Hides the soft keyboard for the target view's window, doing nothing when there is no target
     * view.
     */
    open fun hideKeyboard() {
        val view = target as View? ?: return
        val inputMethodManager = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Logs the error, then posts an AudioEventTask with code 5 to the renderer's event handler;
     * without a handler only the log entry is made.
     */
    fun onAudioSinkError(exception: Exception) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", exception)
        val events = (target as AudioRenderer).events
        val handler = events.handler
        handler?.post(AudioEventTask(events, exception, 5))
    }

    fun setBytes(value: Any?) {
        // A non-null value that is not a ByteArray throws ClassCastException and leaves `target`
        // unchanged.
        target = value as ByteArray?
    }

    fun setException(exception: Exception) {
        val future = target as PendingResult
        future.javaClass
        val failure = Failure(exception)
        // The compare-and-set only succeeds while the future holds no value, so only the first
        // completion counts; a later exception is dropped and `complete` is not called.
        if (BaseFuture.atomicHelper.casValue(future, null, failure)) {
            BaseFuture.complete(future)
        }
    }

    open fun focusFirstView() {
        val target = target as View? ?: return
        var focus: View?
        if (target.isInEditMode || target.onCheckIsTextEditor()) {
            target.requestFocus()
            focus = target
        } else {
            focus = target.rootView.findFocus()
        }
        if (focus == null) {
            focus = target.rootView.findViewById(android.R.id.content)
        }
        // The DeferredViewAction is posted only when the chosen view's window has focus.
        if (focus != null && focus.hasWindowFocus()) {
            focus.post(DeferredViewAction(focus, 0))
        }
    }

    override fun toString(): String {
        // Only kind 22 appends the fragment to the default string.
        if (kind != 22) return super.toString()
        return super.toString() + "{fragment=" + (target as ManagerFragment?) + "}"
    }

    override fun onMenuModeChange(menuBuilder: MenuModel) {
        val toolbar = target as Toolbar
        val presenter = toolbar.n.G
        // Providers in the toolbar's `T` list get the menu only when `n.G` is null or its `f()`
        // returns false; the `e0` callback is then told in every case when non-null.
        if (presenter == null || !presenter.f()) {
            for (provider in toolbar.T.providers) {
                (provider as androidx.fragment.app.X_2).a.t(menuBuilder)
            }
        }
        toolbar.e0?.onMenuModeChange(menuBuilder)
    }

    override fun onOpenSubMenu(menuBuilder: MenuModel): Boolean {
        val manager = target as androidx.appcompat.widget.k
        // Returns false for the manager's own `p` menu or when no `r` callback is set; otherwise
        // returns the callback's answer.
        if (menuBuilder === manager.p) return false
        val item = (menuBuilder as SubMenuModel).item
        item.javaClass
        manager.javaClass
        val callback = manager.r ?: return false
        return callback.onOpenSubMenu(menuBuilder)
    }

    override fun onMenuItemSelected(menuBuilder: MenuModel, menuItem: MenuItem): Boolean {
        val cb = (target as Toolbar).e0
        // Always reports the item as not handled.
        return false
    }
}
