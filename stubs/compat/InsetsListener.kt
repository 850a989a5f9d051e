// Stand-ins for AndroidX OnApplyWindowInsetsListener, WindowInsetsCompat and MenuProvider.
package compat

import android.view.View

interface InsetsListener {
    fun onApplyInsets(view: View, insets: InsetsWrapper): InsetsWrapper
}

class InsetsWrapper(private val left: Int, private val top: Int, private val right: Int) {
    fun getLeft() = left
    fun getTop() = top
    fun getRight() = right
}

interface MenuEntryProvider {
    /**
     * Defaults to false; MenuProvider leaves this abstract.
     */
    fun onMenuItemSelected(item: android.view.MenuItem) = false
}
