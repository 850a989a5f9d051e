// Stand-ins for a request built from headers plus extras, and its source.
package requests

class RequestExtras

class RequestData(@JvmField val headers: Any?) {
    @JvmField var extras: RequestExtras? = null
}

class RequestSource(private val headers: Any?) {
    fun headers(): Any? = headers
}
