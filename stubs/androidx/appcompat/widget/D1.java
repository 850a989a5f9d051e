// Stand-in for an AppCompat widget's SavedState: a saved state read from a parcel, keeping the class loader it was given.
package androidx.appcompat.widget;

import android.os.Parcel;

public class D1 extends app.saved.state.BaseSavedState {
    public final ClassLoader loader;

    public D1(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.loader = loader;
    }
}
