// Stand-in for AppCompat's Toolbar: menu view (n), menu host (T), menu-builder callback (e0), item click listener (V).
package androidx.appcompat.widget

import compat.MenuEntryProvider
import menus.MenuCallback
import java.util.concurrent.CopyOnWriteArrayList

open class Toolbar {
    class MenuHost {
        @JvmField val providers = CopyOnWriteArrayList<MenuEntryProvider>()

        fun a(item: android.view.MenuItem) = providers.any { it.onMenuItemSelected(item) }
    }

    @JvmField var n = ActionMenuView()
    @JvmField var T = MenuHost()
    @JvmField var e0: MenuCallback? = null
    @JvmField var V: C1_2? = null
    @JvmField var overflowShown = false

    fun w() {
        overflowShown = true
    }
}
