/*
 * Tests ImeVisibilityController with a dynamic-proxy WindowInsetsController that records every
 * method name and argument list in calls. When a listener is registered, the proxy immediately
 * reports the mask given to ime(). Each test can therefore decide whether the IME bit, 8, is
 * controllable before hideKeyboard chooses how to hide the keyboard.
 */
package app.core

import android.content.Context
import android.view.*
import android.view.inputmethod.InputMethodManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ImeVisibilityControllerTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val imm = ctx.getSystemService(InputMethodManager::class.java)!!
    private val calls = ArrayList<Any?>()

    private fun ime(mask: Int): ImeVisibilityController {
        val c = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WindowInsetsController::class.java)) { p, m, a ->
            calls += m.name
            calls += a?.toList()
            // Any addOn… call invokes the passed listener synchronously, so the controller already
            // knows the mask when the add call returns.
            if (m.name.startsWith("addOn")) (a[0] as WindowInsetsController.OnControllableInsetsChangedListener)
                .onControllableInsetsChanged(p as WindowInsetsController, mask)
            null
        } as WindowInsetsController
        return ImeVisibilityController(null, 0).apply {
            // The anonymous View returns the proxy from getWindowInsetsController, so the
            // controller talks to the recorder rather than to a real window.
            view = object : View(ctx) { override fun getWindowInsetsController() = c }
        }
    }

    @Test fun focusFirstViewShowsImeThroughController() {
        ime(0).focusFirstView()
        // focusFirstView produces a single show call with the IME type and registers no listener,
        // so the mask passed to ime() has no effect here.
        assertEquals(listOf("show", listOf(8)), calls)
    }

    @Test fun hideKeyboardThroughControllerElseTaggedDelegate() {
        // With mask 8 the IME is controllable, and the shadow InputMethodManager still reports the
        // keyboard as visible. With mask 0 the keyboard is hidden through the InputMethodManager.
        // In both cases the listener is added, removed as the same instance, and hide(8) is sent.
        for (mask in listOf(8, 0)) {
            imm.showSoftInput(View(ctx), 0)
            calls.clear()
            ime(mask).hideKeyboard()
            assertEquals(mask == 8, shadowOf(imm).isSoftInputVisible)
            val added = (calls[1] as List<*>)[0]
            assertEquals(listOf("addOnControllableInsetsChangedListener", listOf(added),
                "removeOnControllableInsetsChangedListener", listOf(added), "hide", listOf(8)), calls)
        }
        // A controller built on a real detached view, with no proxy, still hides the keyboard
        // through the InputMethodManager.
        ImeVisibilityController(View(ctx), 0).hideKeyboard()
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }
}
