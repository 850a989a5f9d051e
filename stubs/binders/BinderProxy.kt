// Stand-ins for Play services' BaseProxy (descriptor + remote binder) and its parcel helper.
package binders

import android.os.IBinder

open class BinderProxy(@JvmField val remote: IBinder, @JvmField val descriptor: String)

object ParcelCodec {
    @JvmField val marker = Any()
}
