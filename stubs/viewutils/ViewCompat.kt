// Stand-in for Material's ViewUtils.isLayoutRtl.
package viewutils

import android.view.View

object ViewCompat {
    fun isLayoutRtl(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
