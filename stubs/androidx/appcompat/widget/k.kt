// Stand-in for AppCompat's ActionMenuPresenter: its menu (p), callback (r) and overflow state (f()).
package androidx.appcompat.widget

import menus.MenuModel
import menus.PresenterCallback

open class k {
    @JvmField var p: MenuModel? = null
    @JvmField var r: PresenterCallback? = null
    @JvmField var overflowShowing = false

    fun f(): Boolean = overflowShowing
}
