// Stand-ins for a Play services client and its Binder proxy.
package services

import binders.BinderProxy
import android.os.IBinder

class ServiceClient(service: ServiceProxy) : com.google.android.gms.common.internal.a_2(service)

class ServiceProxy(remote: IBinder, descriptor: String) : BinderProxy(remote, descriptor)
