package ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/** Compose's AndroidComposeView part that resends the last motion event; each simulated event is kept as (event, action, time, forceHover). */
public class GestureView extends View {
    public MotionEvent lastMotionEvent;
    public long relayoutTime;
    /**
     * Never cleared here; entries pile up in call order.
     */
    public final List<List<Object>> simulated = new ArrayList<>();

    public GestureView(Context context) {
        super(context);
    }

    public void sendSimulatedEvent(MotionEvent event, int action, long eventTime, boolean forceHover) {
        // List.of rejects null, so event must be non-null; the stored entry cannot be changed.
        simulated.add(List.of(event, action, eventTime, forceHover));
    }
}
