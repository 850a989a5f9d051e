/*
 * One Parcelable creator class serves many saved-state types: the kind given at construction
 * selects which type createFromParcel builds and which array type newArray returns. Both
 * createFromParcel overloads dispatch the same way, and the one without a loader passes null as
 * the loader. Kind 0 returns the shared BaseSavedState.EMPTY_STATE, kinds 1 to 9 each map to one
 * constructor, and any other kind builds a FallbackState.
 */
package app.saved.state;

import compat.SavedStateCompat;
import extra.ExtraState;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.D1;
import androidx.appcompat.widget.n1_2;
import androidx.fragment.app.F_2;
import androidx.viewpager.widget.j_2;

import com.google.android.material.textfield.I_2;

import parcel.ParcelableSavedState2;
import typed.TypedState;
import fallback.FallbackState;

public final class ParcelableCreatorFactory implements Parcelable.ClassLoaderCreator {

    /**
     * Fixed per instance; it must match the type whose CREATOR holds this factory, since it
     * decides which class is read back from the parcel.
     */
    private final int kind;

    public ParcelableCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return switch (kind) {
            // Only a null leading parcelable is accepted; the shared singleton is returned rather
            // than a new object, so identity checks against EMPTY_STATE still hold.
            case 0 -> {
                final Parcelable superState = source.readParcelable(loader);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                yield BaseSavedState.EMPTY_STATE;
            }
            case 1-> new ExtraState(source, loader);
            case 2-> new SavedStateCompat(source, loader);
            case 3-> new n1_2(source, loader);
            case 4-> new D1(source, loader);
            case 5-> new F_2(source, loader);
            case 6-> new j_2(source, loader);
            case 7-> new I_2(source, loader);
            case 8-> new ParcelableSavedState2(source, loader);
            case 9-> new TypedState(source, loader);
            // Any kind outside 0 to 9, such as 10 or -1, builds a FallbackState.
            default -> new FallbackState(source, loader);
        };
    }

    @Override
    public Object[] newArray(int size) {
        // Each kind's array type matches its createFromParcel type; for example, kind 2 gives
        // SavedStateCompat[size], and a size of 0 gives an empty array.
        return switch (kind) {
            case 0-> new BaseSavedState[size];
            case 1-> new ExtraState[size];
            case 2-> new SavedStateCompat[size];
            case 3-> new n1_2[size];
            case 4-> new D1[size];
            case 5-> new F_2[size];
            case 6-> new j_2[size];
            case 7-> new I_2[size];
            case 8-> new ParcelableSavedState2[size];
            case 9-> new TypedState[size];
            default -> new FallbackState[size];
        };
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return switch (kind) {
            case 0 -> {
                // A null loader makes readParcelable use the default class loader, and the same
                // null is passed on to every constructor below.
                final Parcelable superState = source.readParcelable(null);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                yield BaseSavedState.EMPTY_STATE;
            }
            case 1-> new ExtraState(source, null);
            case 2-> new SavedStateCompat(source, null);
            case 3-> new n1_2(source, null);
            case 4-> new D1(source, null);
            case 5-> new F_2(source, null);
            case 6-> new j_2(source, null);
            case 7-> new I_2(source, null);
            case 8-> new ParcelableSavedState2(source, null);
            case 9-> new TypedState(source, null);
            default -> new FallbackState(source, null);
        };
    }
}
