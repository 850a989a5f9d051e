/*
 * Static forwarders to ContentCaptureSession that create autofill ids and view structures and
 * report views that appear, disappear or change text. A typical sequence creates an id or a
 * structure, fills it, announces it with notifyViewAppeared, and later reports text changes or
 * removal for the same ids.
 */
package app.core;

import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public abstract class ContentCaptureHelper {

    /**
     * The new id joins the host view's id with a virtual child number, so several virtual children
     * can share one host.
     */
    public static AutofillId createAutofillId(
            ContentCaptureSession contentCaptureSession, AutofillId hostAutofillId,
            long virtualChildId) {
        return contentCaptureSession.newAutofillId(hostAutofillId, virtualChildId);
    }

    public static void notifyViewAppeared(
            ContentCaptureSession contentCaptureSession, ViewStructure node) {
        contentCaptureSession.notifyViewAppeared(node);
    }

    public static ViewStructure createVirtualViewStructure(
            ContentCaptureSession contentCaptureSession, AutofillId parentId, long virtualId) {
        return contentCaptureSession.newVirtualViewStructure(parentId, virtualId);
    }
    /**
     * Reports every listed virtual child of one host in a single call; the ids should match those
     * used when the children appeared.
     */
    public static void notifyViewsDisappeared(
            ContentCaptureSession contentCaptureSession, AutofillId hostId, long[] virtualIds) {
        contentCaptureSession.notifyViewsDisappeared(hostId, virtualIds);
    }

    public static void notifyViewTextChanged(
            ContentCaptureSession contentCaptureSession, AutofillId id, CharSequence text) {
        contentCaptureSession.notifyViewTextChanged(id, text);
    }
    public static ViewStructure createViewStructure(
            ContentCaptureSession contentCaptureSession, View view) {
        return contentCaptureSession.newViewStructure(view);
    }
}
