// Stand-in for BottomSheetBehavior's StateSettlingTracker: settleTo reposts the settle toward a state.
package sheet;

import java.util.ArrayList;
import java.util.List;

public class SettleTracker {
    public boolean posted;
    public Object behavior;
    public int targetState;
    public final List<Integer> settles = new ArrayList<>();

    public void settleTo(int state) {
        targetState = state;
        settles.add(state);
        posted = true;
    }
}
