// Stand-in for TextInputLayout's SavedState: a saved state read from a parcel, keeping the class loader it was given.
package com.google.android.material.textfield;

import android.os.Parcel;

public class I_2 extends app.saved.state.BaseSavedState {
    public final ClassLoader loader;

    public I_2(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.loader = loader;
    }
}
