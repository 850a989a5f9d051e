// Stand-in for the fallback saved state: a saved state read from a parcel, keeping the class loader it was given.
package fallback;

import android.os.Parcel;

public class FallbackState extends app.saved.state.BaseSavedState {
    public final ClassLoader loader;

    public FallbackState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.loader = loader;
    }
}
