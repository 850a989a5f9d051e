// Stand-in for AppCompat's Toolbar: menu view (n), menu host (T), menu-builder callback (e0).
package androidx.appcompat.widget

import compat.MenuEntryProvider
import menus.MenuCallback
import java.util.concurrent.CopyOnWriteArrayList

open class Toolbar {
    class MenuHost {
        @JvmField val providers = CopyOnWriteArrayList<MenuEntryProvider>()
    }

    @JvmField var n = ActionMenuView()
    @JvmField var T = MenuHost()
    @JvmField var e0: MenuCallback? = null
    @JvmField var overflowShown = false

    fun w() {
        overflowShown = true
    }
}
