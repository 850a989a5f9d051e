// Stand-in for Navigation's saved NavBackStackEntryState.
package navigation

import android.os.Parcel
import android.os.Parcelable

class NavBackStackEntryState(val id: String) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes only the id; Navigation also writes destination id, arguments and saved state.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(id)
}
