package app.dispatch;

/** A ViewDragHelper-like drag state: setDragState sets it (0 is idle); continueSettling reports whether a settle is still running. */
public class DragHelper {
    public int dragState;
    public boolean settling;

    public void setDragState(int state) {
        this.dragState = state;
    }

    /**
     * Only reports settling; it never changes dragState or settling itself.
     */
    public boolean continueSettling() {
        return settling;
    }
}
