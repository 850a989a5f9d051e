// Stand-in for a compat view's saved state: a saved state read from a parcel, keeping the class loader it was given.
package compat;

import android.os.Parcel;

public class SavedStateCompat extends app.saved.state.BaseSavedState {
    public final ClassLoader loader;

    public SavedStateCompat(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.loader = loader;
    }
}
