// Stand-ins for AppCompat widget menu types: ActionMenuView and its listener interfaces.
package androidx.appcompat.widget

import menu.MenuBuilder
import menu.MenuCallback
import menu.MenuItemImpl

open class ActionMenuView {
    @JvmField var I: MenuCallback? = null
    @JvmField var N: Any? = null
}

interface C1_2

interface n_2

interface Q0_2 {
    fun i(menu: MenuBuilder, item: MenuItemImpl)
    fun z(menu: MenuBuilder, item: MenuItemImpl)
}
