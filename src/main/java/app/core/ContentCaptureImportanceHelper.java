/*
 * Sets how important a view is for content capture by forwarding the value.
 */
package app.core;

import android.view.View;

public abstract class ContentCaptureImportanceHelper {
    public static void setContentCaptureImportance(View view, int value){
        view.setImportantForContentCapture(value);}
}
