// Stand-in for AutoScrollHelper / ListViewAutoScrollHelper: the animation state, its scroller, the target view and list; subclasses say whether to animate.
package scroll;

import android.view.View;
import android.widget.ListView;

public abstract class ScrollAnimator {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final RampScroller scroller = new RampScroller();
    public final View target;
    public final ListView listView;

    protected ScrollAnimator(View target, ListView listView) {
        this.target = target;
        this.listView = listView;
    }

    public abstract boolean shouldAnimate();
}
