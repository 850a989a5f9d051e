// Stand-ins for Flutter's BinaryMessenger and its reply, handler and task-queue option types.
package messaging

import java.nio.ByteBuffer
import queue.TaskQueue

interface BinaryMessenger {
    fun send(channel: String, message: ByteBuffer?)
    fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?)
    fun setMessageHandler(channel: String, handler: MessageHandler?)
    fun setMessageHandler(channel: String, handler: MessageHandler?, taskQueue: TaskQueue?)
    fun makeBackgroundTaskQueue(): TaskQueue
}

interface BinaryReply

interface MessageHandler

class TaskQueueOptions
