// Stand-in for Play services' RemoteCall.
package remote

interface RemoteOperation {
    fun accept(client: Any?, source: Any?)
}
