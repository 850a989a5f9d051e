// Stand-in for Flutter's BinaryMessenger.TaskQueue.
package queue

import messaging.TaskQueueOptions

class TaskQueue(val options: TaskQueueOptions)
