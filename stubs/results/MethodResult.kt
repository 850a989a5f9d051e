// Stand-in for Flutter's MethodChannel.Result.
package results

interface MethodResult {
    fun success(result: Any?)
    fun error(code: String, message: String?, details: Any?)
}
