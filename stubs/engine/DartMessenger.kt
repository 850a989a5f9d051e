// Stand-in for Flutter's DartMessenger: records the messages sent and the handlers set per channel.
package engine

import java.nio.ByteBuffer
import messaging.BinaryReply
import messaging.MessageHandler
import messaging.TaskQueueOptions
import queue.TaskQueue

class DartMessenger {
    val sent = ArrayList<Triple<String, ByteBuffer?, BinaryReply?>>()
    val handlers = HashMap<String, Pair<MessageHandler?, TaskQueue?>>()

    fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?) {
        sent.add(Triple(channel, message, callback))
    }

    fun setMessageHandler(channel: String, handler: MessageHandler?, taskQueue: TaskQueue?) {
        // A null handler is stored, where Flutter removes the channel's entry.
        handlers[channel] = handler to taskQueue
    }

    fun makeBackgroundTaskQueue(options: TaskQueueOptions) = TaskQueue(options)
}
