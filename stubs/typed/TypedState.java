// Stand-in for a typed view's saved state: a saved state read from a parcel, keeping the class loader it was given.
package typed;

import android.os.Parcel;

public class TypedState extends app.saved.state.BaseSavedState {
    public final ClassLoader loader;

    public TypedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.loader = loader;
    }
}
