// Stand-ins for AppCompat's MenuBuilder, SubMenuBuilder, MenuPresenter.Callback and MenuBuilder.Callback.
package menus

import android.view.MenuItem

open class MenuModel {
    @JvmField var closedAll: Boolean? = null
    @JvmField var updatesSuspended = false

    open fun rootMenu(): MenuModel = this

    /**
     * Stores the flag; MenuBuilder instead notifies its presenters.
     */
    fun close(closeAllMenus: Boolean) {
        closedAll = closeAllMenus
    }

    fun suspendUpdates() {
        updatesSuspended = true
    }

    /**
     * MenuBuilder also dispatches held-back item changes.
     */
    fun resumeUpdates() {
        updatesSuspended = false
    }
}

class SubMenuModel(@JvmField val parent: MenuModel, @JvmField val item: MenuItem) : MenuModel() {
    override fun rootMenu(): MenuModel = parent.rootMenu()
}

interface PresenterCallback {
    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean)
    fun onOpenSubMenu(menu: MenuModel): Boolean
}

interface MenuCallback {
    fun onMenuModeChange(menu: MenuModel)
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean
}
