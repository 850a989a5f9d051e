// Stand-in for CoordinatorLayout.LayoutParams: layout params holding the child's behavior.
package coordinator

import android.view.ViewGroup

class ChildLayoutParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height) {
    var behavior: Any? = null
}
