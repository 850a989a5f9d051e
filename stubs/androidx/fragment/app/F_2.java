// Stand-in for Fragment's SavedState: a saved state read from a parcel, keeping the class loader it was given.
package androidx.fragment.app;

import android.os.Parcel;

public class F_2 extends app.saved.state.BaseSavedState {
    public final ClassLoader loader;

    public F_2(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.loader = loader;
    }
}
