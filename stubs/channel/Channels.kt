// Stand-in for Flutter's MethodChannel and StandardMethodCodec: the channel keeps what it was given.
package channel

import engine.Messenger
import plugin.CallHandler

class StandardCodec {
    companion object {
        @JvmField
        val INSTANCE = StandardCodec()
    }
}

class PlatformChannel(val messenger: Messenger, val name: String, val codec: StandardCodec) {
    var handler: CallHandler? = null

    fun setCallHandler(handler: CallHandler) {
        this.handler = handler
        messenger.register(name, this)
    }
}
