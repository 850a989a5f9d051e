// Stand-in for FragmentManager's MenuProvider: a is the manager, t(menu) its prepare-options-menu call.
package androidx.fragment.app

import compat.MenuEntryProvider
import menus.MenuModel

class X_2 : MenuEntryProvider {
    class Manager {
        @JvmField val prepared = ArrayList<MenuModel>()

        fun t(menu: MenuModel) {
            prepared.add(menu)
        }
    }

    @JvmField val a = Manager()
}
