/*
 * Returns the content capture session attached to a view; the framework may return null when none
 * is available.
 */
package app.core;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public abstract class ContentCaptureSessionHelper {
    public static ContentCaptureSession getCaptureSession(View view){
        return view.getContentCaptureSession();}
}
