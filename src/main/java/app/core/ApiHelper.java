/*
 * Static one-line wrappers over framework calls: bitmap decode options, text layout and paint
 * settings, notification channel lookup and creation, and audio focus request builders. Each
 * method only forwards its arguments, so all state stays with the objects the caller passes in.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Paint;
import android.media.AudioFocusRequest;
import android.text.StaticLayout;

public abstract class ApiHelper {
    /**
     * Clearing the decoder's output color space keeps a reused Options object from carrying a
     * value left by an earlier decode.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options){
        options.outColorSpace = null;
    }

    public static void setInPreferredColorSpace(BitmapFactory.Options options,
                                                ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void setLayoutJustificationMode(StaticLayout.Builder builder,
                                                  int justificationMode){
        builder.setJustificationMode(justificationMode);
    }

    public static void setPaintFontVariation(Paint paint,
                                             String fontVariationSettings) {
        paint.setFontVariationSettings(fontVariationSettings);
    }

    public static void clearOutConfig(BitmapFactory.Options options){
        options.outConfig = null;
    }

    /**
     * Setting null removes the preferred color space, so the decoder picks its own color space
     * again.
     */
    public static void clearInPreferredColorSpace(BitmapFactory.Options options){
        options.inPreferredColorSpace = null;
    }

    /**
     * Looks the channel up under a fixed id; the manager returns null when no channel with that id
     * exists.
     */
    public static NotificationChannel getAvailabilityChannel(
            NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel(
                "com.google.android.gms.availability");
    }

    /**
     * Uses the same fixed id as getAvailabilityChannel, so once this channel is registered with
     * the manager that lookup finds it; the importance is always high.
     */
    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel(
                "com.google.android.gms.availability", name,
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * Starts a builder from the settings of an existing request, so a changed request can be built
     * from it.
     */
    public static AudioFocusRequest.Builder copyAudioFocusRequestBuilder(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static void noOp(){}
}
