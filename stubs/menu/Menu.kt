// Stand-ins for AppCompat menu internals: MenuBuilder, its Callback, MenuItemImpl and CascadingMenuPopup.
package menu

import android.os.Handler
import android.view.MenuItem

class MenuBuilder {
    val performed = ArrayList<MenuItemImpl>()

    fun performItemAction(item: MenuItemImpl) {
        performed.add(item)
    }
}

interface MenuCallback {
    fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean
    fun onMenuModeChange(menu: MenuBuilder)
}

class MenuItemImpl

class CascadingMenuInfo(val menu: MenuBuilder)

class CascadingMenuPopup(val subMenuHoverHandler: Handler) {
    val showingMenus = ArrayList<CascadingMenuInfo>()
}

data class SubMenuHoverRunnable(val owner: Any, val nextInfo: CascadingMenuInfo?, val item: MenuItemImpl, val menu: MenuBuilder) : Runnable {
    /**
     * Skips AppCompat's steps of closing nextInfo's menu and acting only on an enabled item with a
     * sub-menu.
     */
    override fun run() = menu.performItemAction(item)
}
