// Stand-in for Flutter's BinaryMessenger: channels register under their names.
package engine

open class Messenger {
    val channels = HashMap<String, Any>()

    fun register(name: String, channel: Any) {
        channels[name] = channel
    }
}
