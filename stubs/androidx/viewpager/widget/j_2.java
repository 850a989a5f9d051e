// Stand-in for ViewPager's SavedState: a saved state read from a parcel, keeping the class loader it was given.
package androidx.viewpager.widget;

import android.os.Parcel;

public class j_2 extends app.saved.state.BaseSavedState {
    public final ClassLoader loader;

    public j_2(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.loader = loader;
    }
}
