// Stand-in for AndroidX CoordinatorLayout: last applied insets (A), draw-status-bar-background flag (B), and the child Behavior.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import viewcompat.WindowInsetsWrapper

class CoordinatorLayout(context: Context) : ViewGroup(context) {
    var A: WindowInsetsWrapper? = null
    var B = false

    /**
     * Lays out nothing; the real CoordinatorLayout positions its children here.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    open class Behavior {
        open fun onApplyWindowInsets(layout: CoordinatorLayout, child: View, insets: WindowInsetsWrapper): WindowInsetsWrapper = insets
    }
}
