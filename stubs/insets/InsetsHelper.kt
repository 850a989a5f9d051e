// Stand-in for WindowInsetsControllerCompat: holds its view and window.
package insets

import android.view.View
import android.view.Window

class InsetsHelper(val view: View, val window: Window)
