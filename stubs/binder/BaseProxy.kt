// Stand-in for GMS AIDL BaseProxy: interface descriptor and remote binder.
package binder

import android.os.IBinder

open class BaseProxy(val remote: IBinder, val descriptor: String)
