/*
 * Runnable that performs one of four actions on a view, chosen by the mode given at construction,
 * so both the action and its target are fixed before it runs.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.reactnativestripesdk.utils.ExtensionsKt;
import com.stripe.android.stripe3ds2.views.InformationZoneView;

import services.ServiceLocator;

public final class DeferredViewAction implements Runnable {
    public final int mode;
    public final View view;

    public DeferredViewAction(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 ask the input method to show for the view; any mode other than 0, 1 or 2,
        // negatives included, takes the default branch.
        switch (this.mode) {
            // Asks the IME to show with flags 0; mode 1 passes SHOW_IMPLICIT instead.
            case 0:
                ((InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.view, 0);
                return;
            // Gets the manager through ServiceLocator rather than from the context, and casts the
            // result.
            case 1:
                ((InputMethodManager) ServiceLocator.getInputMethodManager(this.view.getContext())).showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 2:
                ExtensionsKt.a(this.view);
                return;
            default:
                InformationZoneView.c(this.view);
                return;
        }
    }
}
