// Stand-in for AppCompat's ToolbarActionBar menu clicker, which hands toolbar clicks to the window callback.
package appbar

import android.view.Window
import androidx.appcompat.widget.C1_2

class ToolbarMenuClicker(@JvmField val actionBar: ToolbarActionBar) : C1_2

class ToolbarActionBar(@JvmField val callbackWrapper: WindowCallbackWrapper)

class WindowCallbackWrapper(@JvmField val windowCallback: Window.Callback)
