package app.core;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records into the shared flag whether bit 8 is set in the controllable types mask.
 */
public final class InsetsControllableListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeVisible;

    public InsetsControllableListener(AtomicBoolean imeVisible) {
        this.imeVisible = imeVisible;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // Only bit 8 is tested; other bits in typeMask do not affect the flag.
        this.imeVisible.set((typeMask & 8) != 0);
    }
}
