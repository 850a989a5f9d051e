// Stand-in for Google Pay IsReadyToPayRequest: a parcelable holding its JSON.
package payments

import android.os.Parcel
import android.os.Parcelable

class ReadyToPayRequest(val json: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(json)
}
