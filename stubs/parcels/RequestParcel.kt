// Stand-in for a parcelable request sent over Binder: writes its one int.
package parcels

import android.os.Parcel

class RequestParcel(@JvmField val code: Int) {
    fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
    }
}
