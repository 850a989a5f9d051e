/*
 * Keeps the window and, only when it is non-null, an InsetsHelper for the view and window.
 */
package view.window

import android.view.View
import android.view.Window
import insets.InsetsHelper

class WindowHolder(
    view: View,
    val window: Window?,
) : WindowCallbacks {

    val controller: InsetsHelper? = window?.let { InsetsHelper(view, window) }
}
