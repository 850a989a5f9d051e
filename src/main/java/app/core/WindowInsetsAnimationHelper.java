/*
 * Static helpers that remove a view's insets animation callback and build a WindowInsetsAnimation
 * from a type mask, an interpolator and a duration in milliseconds.
 */
package app.core;

import android.view.View;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsAnimationHelper {
    public static void clearWindowInsetsAnimationCallback(View view){
        // Passing null removes any callback, so the view stops receiving insets animation events.
        view.setWindowInsetsAnimationCallback(null);
    }
    public static WindowInsetsAnimation createWindowInsetsAnimation(
            int typeMask,
            Interpolator interpolator,
            long durationMillis){
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
