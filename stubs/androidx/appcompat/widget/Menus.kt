// Stand-ins for AppCompat widget menu listener interfaces (C1_2, n_2, Q0_2).
package androidx.appcompat.widget

import menu.MenuBuilder
import menu.MenuItemImpl

interface C1_2

interface n_2

interface Q0_2 {
    fun i(menu: MenuBuilder, item: MenuItemImpl)
    fun z(menu: MenuBuilder, item: MenuItemImpl)
}
