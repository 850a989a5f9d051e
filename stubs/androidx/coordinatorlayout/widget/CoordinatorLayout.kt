// Stand-in for AndroidX CoordinatorLayout: last applied insets (A) and draw-status-bar-background flag (B).
package androidx.coordinatorlayout.widget

import android.content.Context
import android.view.ViewGroup
import viewcompat.WindowInsetsWrapper

class CoordinatorLayout(context: Context) : ViewGroup(context) {
    var A: WindowInsetsWrapper? = null
    var B = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
