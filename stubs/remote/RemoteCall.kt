// Stand-in for GMS RemoteCall (client + TaskCompletionSource).
package remote

interface RemoteCall {
    fun accept(client: Any?, completionSource: Any?)
}
