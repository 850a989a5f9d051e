// Stand-in for androidx OnApplyWindowInsetsListener and WindowInsetsCompat (hands on to WindowInsets).
package insets

import android.view.View
import android.view.WindowInsets

class InsetsWrapper(val impl: WindowInsets) {
    fun systemWindowBottom(): Int = impl.systemWindowInsetBottom
}

interface InsetsListener {
    fun applyWindowInsets(view: View, insets: InsetsWrapper): InsetsWrapper
}
