/*
 * Shows and hides the soft keyboard for a stored view, preferring the view's
 * WindowInsetsController and falling back to the superclass behavior when the view is null or has
 * no controller. The view field must be set before either method is called, or the controller path
 * never runs.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityController extends TaggedDelegate {

    public View view;

    public ImeVisibilityController(Object tag, int type) {
        super(tag, type);
    }

    @Override
    public final void focusFirstView() {
        View v = this.view;
        if (v != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.isActive();
        }
        // A null view gives no controller, which sends the call to super.focusFirstView().
        final WindowInsetsController controller = v != null ? v.getWindowInsetsController() : null;
        if (controller != null) {
            controller.show(WindowInsets.Type.ime());
        } else {
            super.focusFirstView();
        }
    }

    @Override
    public final void hideKeyboard() {
        final WindowInsetsController controller = view != null ? view.getWindowInsetsController() : null;
        if (controller != null) {
            final AtomicBoolean imeControllable = new AtomicBoolean(false);
            InsetsControllableListener listener = new InsetsControllableListener(imeControllable);
            controller.addOnControllableInsetsChangedListener(listener);
            // The flag is read right after the listener is added, so it is true only if the
            // callback fired during registration; otherwise the input method manager hides the
            // keyboard directly before the controller's own hide.
            if (!imeControllable.get() && view != null) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Removing the listener before hiding stops later insets changes from writing to this
            // local flag.
            controller.removeOnControllableInsetsChangedListener(listener);
            controller.hide(WindowInsets.Type.ime());
        } else {
            super.hideKeyboard();
        }
    }
}
