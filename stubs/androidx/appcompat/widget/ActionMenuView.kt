// Stand-in for AppCompat's ActionMenuView: its presenter (G), menu callback (I) and item click listener (N).
package androidx.appcompat.widget

open class ActionMenuView {
    @JvmField var G: k? = null
    @JvmField var I: menu.MenuCallback? = null
    @JvmField var N: Any? = null
}
