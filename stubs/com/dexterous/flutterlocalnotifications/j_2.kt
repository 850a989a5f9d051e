// Stand-in for flutter_local_notifications' PermissionRequestListener.
package com.dexterous.flutterlocalnotifications

interface j_2 {
    fun c(granted: Boolean)
    fun g()
}
