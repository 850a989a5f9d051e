// Stand-in for Play services' BaseGmsClient: q() gives the connected service.
package com.google.android.gms.common.internal

open class a_2(private val service: Any?) {
    fun q(): Any? = service
}
