// Stand-ins for the GMS Wallet client, its AIDL service proxy and callback, and the parcel helper.
package wallet

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import binder.BaseProxy
import tasks.CompletionSource

class WalletClient(private val service: WalletService, private val extraArgs: Bundle?) {
    fun getService(): Any = service

    fun getExtraArgs() = extraArgs
}

class WalletService(remote: IBinder) : BaseProxy(remote, "com.google.android.gms.wallet.internal.IOwService")

class ReadyToPayCallback(val completionSource: CompletionSource, val kind: Int) : Binder()

object ParcelUtils {
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
