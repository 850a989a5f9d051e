// Stand-in for ContextCompat.getSystemService(context, InputMethodManager.class), handed on to the context.
package services;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class ServiceLocator {
    public static Object getInputMethodManager(Context context) {
        return context.getSystemService(InputMethodManager.class);
    }
}
