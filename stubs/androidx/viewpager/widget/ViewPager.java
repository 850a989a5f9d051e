// Stand-in for AndroidX ViewPager: records setScrollState and populate calls in order.
package androidx.viewpager.widget;

import java.util.ArrayList;
import java.util.List;

public class ViewPager {
    public final List<String> calls = new ArrayList<>();

    /**
     * Only records the call; the real ViewPager changes its scroll state and populate builds
     * pages.
     */
    public void setScrollState(int state) {
        calls.add("setScrollState(" + state + ")");
    }

    public void populate() {
        calls.add("populate");
    }
}
