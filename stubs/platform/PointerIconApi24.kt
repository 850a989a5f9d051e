// Stand-in for Compose's API 24 pointer-icon helper: sets the Android system icon on the view.
package platform

import android.view.View
import input.PointerIcon

object PointerIconApi24 {
    fun setPointerIcon(view: View, icon: PointerIcon) {
        val systemIcon = android.view.PointerIcon.getSystemIcon(view.context, icon.type)
        if (view.pointerIcon != systemIcon) view.pointerIcon = systemIcon
    }
}
