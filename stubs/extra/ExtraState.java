// Stand-in for an extra view's saved state: a saved state read from a parcel, keeping the class loader it was given.
package extra;

import android.os.Parcel;

public class ExtraState extends app.saved.state.BaseSavedState {
    public final ClassLoader loader;

    public ExtraState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.loader = loader;
    }
}
