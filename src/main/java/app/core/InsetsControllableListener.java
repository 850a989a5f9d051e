/*
 * Records in a shared AtomicBoolean whether the controllable-insets mask has bit value 8 set.
 */
package app.core;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsControllableListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeControllable;

    public InsetsControllableListener(AtomicBoolean imeControllable) {
        this.imeControllable = imeControllable;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // For example, a mask of 9 gives 9 & 8 = 8 and stores true, while a mask of 7 gives 0 and
        // stores false.
        this.imeControllable.set((typeMask & 8) != 0);
    }
}
