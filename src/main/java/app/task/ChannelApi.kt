package app.task

import channels.Codec
import messaging.BinaryMessenger

/** Pigeon host API of webview_flutter_android: the messenger, and the codec shared by its channels. */
class ChannelApi(val messenger: BinaryMessenger) {
    companion object {
        /**
         * Must be assigned before its first read, or the read throws
         * UninitializedPropertyAccessException.
         */
        lateinit var codec: Lazy<Codec>
    }
}
