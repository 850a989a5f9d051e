// Stand-in for Compose's LocalView key and a holder of a callback.
package platform

object PlatformLocals {
    val view: Any = Any()
}

class CallbackHolder(var callback: Any?)
