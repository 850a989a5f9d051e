// Stand-in for AppCompat's ActionMenuView: holds its presenter (G).
package androidx.appcompat.widget

open class ActionMenuView {
    @JvmField var G: k? = null
}
