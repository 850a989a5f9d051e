/*
 * A content capture session for tests. It keeps the view appeared, disappeared and text-changed
 * notifications in calls and ignores every other callback. The overrides have package access, so
 * the class sits in the framework's package to override them. getMainCaptureSession and newChild
 * both return this session, so notifications sent through a main or child session land in one
 * list.
 */
package android.view.contentcapture;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.autofill.AutofillId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A content capture session that records the notifications it is handed (test helper). */
public final class RecordingSession extends ContentCaptureSession {
    /**
     * Each entry starts with "appeared", "disappeared" or "text", followed by the node, the id, or
     * the id and text. The session id is not kept.
     */
    public final List<List<Object>> calls = new ArrayList<>();

    ContentCaptureSession getMainCaptureSession() { return this; }
    void start(IBinder token, IBinder shareableActivityToken, android.content.ComponentName component, int flags) {}
    /**
     * Always reports enabled.
     */
    boolean isDisabled() { return false; }
    /**
     * Leaves the session as it is and returns false whatever is passed.
     */
    boolean setDisabled(boolean disabled) { return false; }
    ContentCaptureSession newChild(ContentCaptureContext context) { return this; }
    void flush(int reason) {}
    void updateContentCaptureContext(ContentCaptureContext context) {}
    void onDestroy() {}
    void internalNotifyViewAppeared(int sessionId, ViewNode.ViewStructureImpl node) { calls.add(Arrays.asList("appeared", node)); }
    void internalNotifyViewDisappeared(int sessionId, AutofillId id) { calls.add(Arrays.asList("disappeared", id)); }
    void internalNotifyViewTextChanged(int sessionId, AutofillId id, CharSequence text) { calls.add(Arrays.asList("text", id, text)); }
    void internalNotifyViewInsetsChanged(int sessionId, Insets insets) {}
    void internalNotifyViewTreeEvent(int sessionId, boolean started) {}
    void internalNotifySessionResumed() {}
    void internalNotifySessionPaused() {}
    void internalNotifyChildSessionStarted(int parentId, int childId, ContentCaptureContext context) {}
    void internalNotifyChildSessionFinished(int parentId, int childId) {}
    void internalNotifyContextUpdated(int sessionId, ContentCaptureContext context) {}
    public void notifyWindowBoundsChanged(int sessionId, Rect bounds) {}
    public void notifyContentCaptureEvents(SparseArray<ArrayList<Object>> events) {}
}
