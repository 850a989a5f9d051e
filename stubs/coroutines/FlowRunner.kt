// Stand-in for kotlinx coroutineScope(block): runs the priority-mutation block.
package coroutines

import gestures.PriorityMutation

object FlowRunner {
    fun runScoped(block: PriorityMutation): Any? = block.run()
}
