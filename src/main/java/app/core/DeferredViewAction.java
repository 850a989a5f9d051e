package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.reactnativestripesdk.utils.ExtensionsKt;
import com.stripe.android.stripe3ds2.views.InformationZoneView;

import services.ServiceLocator;

/**
 * mode selects the action when run; any mode other than 0, 1 or 2 takes the default branch.
 */
public final class DeferredViewAction implements Runnable {
    public final int mode;
    public final View view;

    public DeferredViewAction(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Asks the IME to show with flags 0; mode 1 passes flag 1 instead.
            case 0:
                View view = this.view;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 1:
                View view2 = this.view;
                ((InputMethodManager) ServiceLocator.getInputMethodManager(view2.getContext())).showSoftInput(view2, 1);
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
