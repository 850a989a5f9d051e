// Stand-in for Flutter's MethodChannel: invokes a method on the other side.
package channels

fun interface MethodInvoker {
    fun invokeMethod(method: String?, arguments: Any?, callback: Any?)
}
