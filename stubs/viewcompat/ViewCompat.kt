// Stand-ins for androidx.core WindowInsetsCompat (top inset + impl) and OnApplyWindowInsetsListener.
package viewcompat

import android.view.View

data class WindowInsetsWrapper(private val top: Int, val impl: InsetsImpl) {
    fun getSystemWindowInsetTop() = top
}

data class InsetsImpl(private val consumed: Boolean) {
    fun isConsumed() = consumed
}

interface OnApplyInsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper
}
