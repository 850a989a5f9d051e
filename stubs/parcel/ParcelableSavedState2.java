// Stand-in for a parcelable saved state: a saved state read from a parcel, keeping the class loader it was given.
package parcel;

import android.os.Parcel;

public class ParcelableSavedState2 extends app.saved.state.BaseSavedState {
    public final ClassLoader loader;

    public ParcelableSavedState2(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.loader = loader;
    }
}
