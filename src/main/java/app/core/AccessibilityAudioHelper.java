/*
 * Static pass-throughs to two framework calls: one scales a timeout for accessibility users, one
 * sets an audio capture policy on a builder.
 */
package app.core;

import android.media.AudioAttributes;
import android.view.accessibility.AccessibilityManager;

public abstract class AccessibilityAudioHelper {

    public static int getRecommendedTimeout(AccessibilityManager am, int originalTimeout){
        // The flags declare that the content shows both icons and text, so the returned timeout
        // may be longer than the one passed in.
        return am.getRecommendedTimeoutMillis(originalTimeout,
                AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
    }

    public static void setCapturePolicy(AudioAttributes.Builder attrBuilder, int capturePolicy){
        attrBuilder.setAllowedCapturePolicy(capturePolicy);
    }
}
