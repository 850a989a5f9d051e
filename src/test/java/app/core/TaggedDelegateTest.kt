/*
 * Exercises TaggedDelegate, whose constructors each store a target object and an integer kind, and
 * whose interface methods act on that target. Each test wraps a small target, calls one method,
 * and then checks the target, the returned value or the shared calls list. Keyboard checks read
 * visibility through the shadow of the single InputMethodManager, and idle() is used where the
 * code under test posts work to the main looper.
 */
package app.core

import android.app.Activity
import android.content.*
import android.os.*
import android.view.*
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.*
import androidx.fragment.app.X_2
import audio.*
import builders.MapBuilder
import caches.KeyCache
import com.bumptech.glide.load.data.j_2
import compat.InsetsWrapper
import emoji.EmojiRegistry
import engine.*
import futures.Failure
import headers.JoseHeader
import helpers.ContextHelper
import lists.*
import loaders.*
import menus.*
import modules.DependencyPair
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import paddings.InsetsHolder
import parcels.RequestParcel
import pending.PendingResult
import requests.RequestSource
import results.MethodResult
import services.*
import snapshot.*
import streams.StreamLoader
import tasks.TaskSource
import textstate.ConstantState
import java.lang.reflect.Proxy
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class TaggedDelegateTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val calls = ArrayList<List<Any?>>()
    /**
     * rec is one proxy implementing PresenterCallback, MenuCallback and MethodResult. Every call
     * on it appends its argument list to calls and returns the Boolean from that add, so any
     * boolean-returning callback answers true.
     */
    private val rec = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PresenterCallback::class.java, MenuCallback::class.java,
        MethodResult::class.java)) { _, _, a -> calls.add(a.toList()) } as PresenterCallback
    private val manager = ctx.getSystemService(InputMethodManager::class.java)!!
    private val imm get() = shadowOf(manager)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun td(target: Any?) = TaggedDelegate(target, 0)

    @Test fun constructorsPickTargetAndKind() {
        val bytes = byteArrayOf(1); val id = UUID.randomUUID()
        // (3, true) gives a null target and kind 3. The single Int 5 gives an empty set and kind
        // 5. A byte array passed as Any? stays the target with kind 21. (UUID, 9, null) keeps the
        // UUID with kind 19.
        assertEquals(listOf(null, 3, emptySet<Any>(), 5, bytes, 21, id, 19),
            listOf(TaggedDelegate(3, true), TaggedDelegate(5), TaggedDelegate(bytes as Any?), TaggedDelegate(id, 9, null)).flatMap { listOf(it.target, it.kind) })
        assertTrue(TaggedDelegate(16).target is KeyCache && TaggedDelegate(20).target is SheetState)
        // A String passed to the Any? constructor fails its cast, although a byte array is
        // accepted.
        assertThrows(ClassCastException::class.java) { TaggedDelegate("x" as Any?) }
        val b = MapBuilder().apply { entries["a"] = 1 }
        // The map taken from a MapBuilder is a read-only snapshot. Entries added to the builder
        // afterwards do not appear in it, and writing to it throws.
        val m = TaggedDelegate(b).target as MutableMap<Any?, Any?>
        b.entries["b"] = 2
        assertEquals(mapOf("a" to 1), m)
        assertThrows(UnsupportedOperationException::class.java) { m["c"] = 3 }
        val text = EditText(ctx); val c = TaggedDelegate(ctx); val t = TaggedDelegate(text)
        // A Context target is wrapped in a ContextHelper with kind 12, and an EditText in an
        // EditTextHelper with kind 6.
        assertEquals(listOf(ctx, 12, text, 6), listOf((c.target as ContextHelper).context, c.kind, (t.target as EditTextHelper).text, t.kind))
    }

    @Test fun acceptSendsOneWayCallThenCompletes() {
        val remote = object : Binder() {
            // The Binder requires the interface token "svc" and records the transaction code,
            // reply, flags and the two ints written after the token.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) =
                data.run { enforceInterface("svc"); calls.add(listOf(code, reply, flags, readInt(), readInt())) }
        }
        val source = TaskSource<Any?>()
        td(RequestParcel(42)).accept(ServiceClient(ServiceProxy(remote, "svc")), source)
        // accept sends code 1 with the one-way flag 1 and no reply parcel, and writes the ints 1
        // and 42, where 42 is the RequestParcel's value. It then completes the TaskSource.
        assertEquals(listOf(listOf(1, null, 1, 1, 42), true), calls + source.complete)
    }

    @Test fun closeMenuClosesRootOfSubmenuAndForwards() {
        val parent = MenuModel(); val sub = SubMenuModel(parent, RoboMenuItem())
        // The parent's closedAll stays false, and the callback r receives the submenu and true as
        // given.
        td(k().apply { r = rec }).onCloseMenu(sub, true)
        assertEquals(listOf(false, listOf(listOf(sub, true))), listOf(parent.closedAll, calls))
    }

    @Test fun openSubMenuForwardsUnlessOwnMenu() {
        val sub = SubMenuModel(MenuModel(), RoboMenuItem()); val presenter = k().apply { p = sub }; val d = td(presenter)
        // onOpenSubMenu returns false for the presenter's own menu p. While r is unset it also
        // returns false for any other submenu. Once r is set, the call is forwarded exactly once
        // and the proxy's true comes back.
        assertFalse(d.onOpenSubMenu(sub))
        assertFalse(d.onOpenSubMenu(SubMenuModel(sub, RoboMenuItem())))
        presenter.r = rec
        assertTrue(d.onOpenSubMenu(SubMenuModel(sub, RoboMenuItem())))
        assertEquals(1, calls.size)
    }

    @Test fun menuModeChangeNotifiesProvidersWhenNoOverflow() {
        val bar = Toolbar().apply { e0 = rec as MenuCallback; n.G = k() }
        val providers = listOf(X_2(), X_2()); val menu = MenuModel()
        bar.T.providers.addAll(providers)
        // Both mode changes reach rec, giving two calls. The providers prepare the menu only on
        // the first change, while the overflow is not showing, so each provider holds a single
        // prepared menu.
        td(bar).onMenuModeChange(menu)
        bar.n.G!!.overflowShowing = true
        td(bar).onMenuModeChange(menu)
        assertEquals(listOf(menu, menu, 2), providers.flatMap { it.a.prepared } + calls.size)
    }

    @Test fun menuItemSelectedReturnsFalse() {
        // onMenuItemSelected returns false and forwards nothing to the toolbar's callback.
        assertFalse(td(Toolbar().apply { e0 = rec as MenuCallback }).onMenuItemSelected(MenuModel(), RoboMenuItem()))
        assertTrue(calls.isEmpty())
    }

    @Test fun resIdCallbacksDoNothing() = td(null).run { b(1); f(2); assertNull(target) }

    @Test fun permissionAnswersGoToResult() {
        td(rec).run { c(true); g() }
        assertEquals(listOf(listOf(true), listOf("permissionRequestInProgress",
            "Another permission request is already in progress", null)), calls)
    }

    @Test fun createBuildsEngineFromPair() {
        val config = CacheConfig(); val pool = BytePool()
        // create combines the pair's first value, a CacheConfig, and its second, a BytePool, into
        // a CacheEngine.
        val engine = td(DependencyPair(config, pool)).create() as CacheEngine
        assertEquals(listOf(config, pool), listOf(engine.config, engine.pool))
    }

    @Test fun buildPicksLoaderByKind() {
        val d = TaggedDelegate(16)
        // For the single Int 16, build returns a StreamLoader that shares the delegate's KeyCache
        // target. For an AssetManager with kind 15, it returns an AssetLoader with kind 0 whose
        // factory is the delegate itself.
        assertSame(d.target, (d.build(LoaderRegistry()) as StreamLoader).cache)
        val a = TaggedDelegate(ctx.assets, 15); val loader = a.build(LoaderRegistry()) as AssetLoader
        assertEquals(listOf(ctx.assets, 0, a), listOf(loader.assets, loader.kind, loader.factory))
    }

    @Test fun buildFetcherMakesAssetFetcher() {
        // buildFetcher works with a null target and yields a fetcher of kind 1 for the given
        // assets and file name.
        val f = td(null).buildFetcher(ctx.assets, "a.txt") as j_2
        assertEquals(listOf(ctx.assets, "a.txt", 1), listOf(f.assets, f.file, f.kind))
    }

    @Test fun getReturnsPackageName() {
        // get reads the package name from the context held by InstanceHolder. When that name is
        // null, it throws instead of returning null.
        assertEquals(ctx.packageName, td(InstanceHolder(ctx)).get())
        val nameless = object : ContextWrapper(ctx) { override fun getPackageName(): String? = null }
        val e = assertThrows(NullPointerException::class.java) { td(InstanceHolder(nameless)).get() }
        assertEquals("Cannot return null from a non-@Nullable @Provides method", e.message)
    }

    @Test fun applyStateSetsOnlyWhenTrue() {
        val d = TaggedDelegate(20)
        // applyState(3, true) sets the sheet state, while applyState(5, false) leaves it alone, so
        // the final state is 3.
        d.applyState(3, true); d.applyState(5, false)
        assertEquals(3, (d.target as SheetState).state)
    }

    @Test fun createRequestWrapsHeaders() {
        val d = td(RequestSource("h")); val r = d.createRequest()
        assertEquals("h", r.headers)
        // Headers come from the RequestSource, and each createRequest call builds a fresh extras
        // object.
        assertNotSame(r.extras!!, d.createRequest().extras)
    }

    @Test fun insetsCopyLeftTopRight() {
        val holder = InsetsHolder(); val insets = InsetsWrapper(1, 2, 3)
        // onApplyInsets returns the very insets object it was given, after copying left, top and
        // right into the holder and counting one application.
        assertSame(insets, td(holder).onApplyInsets(View(ctx), insets))
        assertEquals(listOf(1, 2, 3, 1), listOf(holder.left, holder.top, holder.right, holder.applied))
    }

    /**
     * pool builds a DiskPool whose position reports the given index and whose layout info lists
     * the given visible items.
     */
    private fun pool(index: Int, items: List<VisibleItem> = emptyList()) = DiskPool(
        DiskPool.Position(object : IntValueState { override fun getIntValue() = index }), DiskPool.LayoutInfo(items))

    @Test fun firstVisibleIndexReadsIndexState() = assertEquals(7, TaggedDelegate(pool(7)).firstVisibleIndex())

    @Test fun offsetOfItemFindsVisibleItem() {
        val d = TaggedDelegate(pool(0, listOf(VisibleItem(0, 0), VisibleItem(1, 40))))
        // offsetOfItem returns the offset of the visible item with a matching index: 40 for index
        // 1, and null for 5, which no visible item has.
        assertEquals(listOf(40, null), listOf(d.offsetOfItem(1), d.offsetOfItem(5)))
    }

    @Test fun emojiStateByLoadState() {
        // With registry state 1, emojiState returns a ConstantState holding true and registers no
        // callback. With state 0, it returns a MutableValueState starting at false and registers
        // one callback that holds that same state.
        val reg = EmojiRegistry().apply { state = 1 }; EmojiRegistry.instance = reg
        assertTrue((td(null).emojiState() as ConstantState).value)
        assertTrue(reg.callbacks.isEmpty())
        reg.state = 0
        val s = td(null).emojiState() as MutableValueState
        assertEquals(listOf(false, s), listOf(s.value, reg.callbacks.single().state))
    }

    @Test fun headerPassesCriticalParams() {
        val none = TaggedDelegate(5); val exp = td(setOf("exp"))
        // With the single Int 5, whose target is an empty set, a header with no critical params
        // passes, and so does one with "b64". With the set {"exp"}, "exp" passes and "kid" is
        // rejected.
        assertEquals(listOf(true, true, true, false), listOf(none.headerPasses(JoseHeader(null)), none.headerPasses(JoseHeader(setOf("b64"))),
            exp.headerPasses(JoseHeader(setOf("exp"))), exp.headerPasses(JoseHeader(setOf("kid")))))
    }

    @Test fun hideKeyboardHidesSoftInput() {
        // With a null target, hideKeyboard must not throw.
        td(null).hideKeyboard()
        val view = View(ctx); manager.showSoftInput(view, 0)
        td(view).hideKeyboard()
        assertFalse(imm.isSoftInputVisible)
    }

    @Test fun focusFirstViewShowsKeyboardForFocusedEditor() {
        // For an EditText outside any window, the keyboard stays hidden even after the posted work
        // has run.
        td(EditText(ctx)).focusFirstView()
        idle()
        assertFalse(imm.isSoftInputVisible)
        // Once the EditText is the content of a set-up activity whose window has focus,
        // focusFirstView focuses it, and after idle() the keyboard is visible.
        val controller = Robolectric.buildActivity(Activity::class.java).setup(); val text = EditText(controller.get())
        controller.get().setContentView(text)
        controller.windowFocusChanged(true)
        td(text).focusFirstView()
        idle()
        assertTrue(text.isFocused && imm.isSoftInputVisible)
    }

    @Test fun audioSinkErrorLogsAndPosts() {
        val e = Exception("sink"); val events = EventDispatcher(Handler(Looper.getMainLooper()))
        // A dispatcher without a Handler only logs. The one with a main-looper Handler also posts
        // the error, which is delivered on idle(). Each call logs "Audio sink error" with the
        // exception, giving the count of 2.
        td(AudioRenderer(EventDispatcher(null))).onAudioSinkError(e)
        td(AudioRenderer(events)).onAudioSinkError(e)
        idle()
        assertEquals(listOf(e), events.errors)
        assertEquals(2, ShadowLog.getLogsForTag("MediaCodecAudioRenderer").count { it.msg == "Audio sink error" && it.throwable === e })
    }

    @Test fun setBytesReplacesTarget() {
        val d = td(null); val bytes = byteArrayOf(2)
        d.setBytes(bytes)
        // setBytes replaces the target with a byte array. A String fails the cast and leaves the
        // earlier array in place.
        assertThrows(ClassCastException::class.java) { d.setBytes("x") }
        assertSame(bytes, d.target)
    }

    @Test fun setExceptionCompletesOnlyUnsetFuture() {
        val e = Exception("x"); val fresh = PendingResult()
        // setException completes an unset PendingResult with a Failure wrapping the exception and
        // counts one completion. A result already holding "v" keeps that value and counts none.
        td(fresh).setException(e)
        assertSame(e, (fresh.value as Failure).exception)
        val done = PendingResult().apply { value = "v" }; td(done).setException(e)
        assertEquals(listOf(1, 0, "v"), listOf(fresh.completions, done.completions, done.value))
    }

    @Test fun toStringNamesFragmentForKind22() {
        // Kind 22 appends "{fragment=null}" to toString, while kind 1 adds no braces at all.
        assertTrue(TaggedDelegate(null, 22).toString().endsWith("{fragment=null}"))
        assertFalse(TaggedDelegate(null, 1).toString().contains("{"))
    }
}
