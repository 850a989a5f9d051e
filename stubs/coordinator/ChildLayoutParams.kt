// Stand-in for CoordinatorLayout.LayoutParams: layout params holding the child's behavior.
package coordinator

import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout

class ChildLayoutParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height) {
    var behavior: CoordinatorLayout.Behavior? = null
}
