/*
 * Static forwarding helpers for StaticLayout.Builder settings, plus StrictMode, a media-location
 * permission check, LayerDrawable layer placement and WindowManager lookup. Callers first get a
 * builder from obtainStaticLayoutBuilder and then apply the setters, each of which changes that
 * builder in place. None of them builds the layout.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.StrictMode;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

public abstract class CompatLayoutHelper {
    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder threadPolicyBuilder){
        threadPolicyBuilder.detectResourceMismatches();}

    public static int checkMediaLocationPermission(Context context) {
        // Returns PERMISSION_GRANTED or PERMISSION_DENIED for the calling app's own process.
        return context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION);}

    public static void setLineSpacingMultiplier(StaticLayout.Builder builder, float multiplier){
        builder.setLineSpacing(0.0f, multiplier);}

    public static void setLineSpacingValues(StaticLayout.Builder builder,
                                                   float spacingAdd,
                                                   float spacingMult){
        builder.setLineSpacing(spacingAdd, spacingMult);
    }

    public static void setEllipsizedWidth(StaticLayout.Builder builder, int width){
        builder.setEllipsizedWidth(width);
    }
    /**
     * The text range always starts at 0, so end is both an index and the count of characters laid
     * out; it must not exceed text.length().
     */
    public static StaticLayout.Builder obtainStaticLayoutBuilder(int end, int width, TextPaint paint, CharSequence text){
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }
    public static void setIncludePadding(StaticLayout.Builder builder,
                                                                 boolean includePadding){
        builder.setIncludePad(includePadding);
    }
    public static void setEllipsizeMode(StaticLayout.Builder builder,
                                                                  TextUtils.TruncateAt ellipsize){
        builder.setEllipsize(ellipsize);
    }

    /**
     * The arrays hold per-line leading and trailing indents in pixels, and their last entry
     * applies to every later line.
     */
    public static void setLineIndents(StaticLayout.Builder builder, int[] indents, int[] trailingIndents){
        builder.setIndents(indents, trailingIndents);
    }
    public static void setHyphenationFrequency(StaticLayout.Builder builder,
                                                                 int hyphenationFrequency){
        builder.setHyphenationFrequency(hyphenationFrequency);}

    public static void setTextAlignment(StaticLayout.Builder builder,
                                                                Layout.Alignment alignment){
        builder.setAlignment(alignment);}

    public static void setBreakStrategy(StaticLayout.Builder builder, int strategy){
        builder.setBreakStrategy(strategy);
    }


    public static void setMaxLines(StaticLayout.Builder builder, int maxLines){
        builder.setMaxLines(maxLines);}

    /**
     * Always targets layer index 1, the second layer, so the drawable must hold at least two
     * layers.
     */
    public static void setFirstLayerSize(LayerDrawable layerDrawable, int width, int height){
        layerDrawable.setLayerSize(1, width, height);}

    /**
     * Centers that same index-1 layer within the drawable's bounds.
     */
    public static void setFirstLayerGravity(LayerDrawable layerDrawable){
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
    }

    /**
     * Returns the WindowManager typed as Object, so callers must cast it before use.
     */
    public static Object getWindowManager(Activity activity){
        return activity.getSystemService(WindowManager.class);}
    public static Object getWindowManagerFromContext(Context context){
        return context.getSystemService(WindowManager.class);
    }
}
