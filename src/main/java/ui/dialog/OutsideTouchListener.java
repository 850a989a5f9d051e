/*
 * Lets a dialog react to touches outside its content. Each touch is tested against the content
 * view's bounds, shifted by the offsets captured at construction. Touches inside return false and
 * are left to normal handling. Touches outside are copied, adjusted and sent to the dialog's
 * onTouchEvent, whose result is returned.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final int left;
    public final int top;
    public final int touchSlop;
    public final Dialog dialog;


    /**
     * The rect's left and top are copied once, so later changes to the rect have no effect. The
     * slop is the scaled window touch slop for the dialog's context.
     */
    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(android.R.id.content);
        // Example: content at left 0 with width 300 and a stored left of 24 spans x from 24 to
        // 324. RectF.contains includes 24 but excludes 324.
        int left = content.getLeft() + this.left;
        int right = content.getWidth() + left;
        int top = content.getTop() + this.top;
        int bottom = content.getHeight() + top;
        if (new RectF(left, top, right, bottom).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // Touches outside the content reach the dialog as outside touches; on older
        // platforms the event is moved beyond the slop so the dialog treats it as outside.
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        // Only ACTION_UP is turned into ACTION_OUTSIDE, and every other action keeps its original
        // value at this point.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below Android P the action is always overwritten with ACTION_DOWN. Example: with a slop
        // of 16 the event moves to (-17, -17), one pixel past the slop on each axis.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            int slop = this.touchSlop;
            outsideEvent.setLocation(-slop - 1, -slop - 1);
        }
        // performClick is called for every outside touch before the event is forwarded.
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
