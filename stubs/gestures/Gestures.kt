// Stand-in for Compose's MutatorMutex, its mutateWith block, the user-input action and the scope.
package gestures

import foundation.Request
import priority.InputSource

open class ScopeRunner {
    val runs = ArrayList<Pair<InputSource, UserInputAction>>()

    /**
     * Records the pair without running it; MutatorMutex runs the block and cancels lower-priority
     * mutators.
     */
    fun mutate(priority: InputSource, action: UserInputAction) {
        runs.add(priority to action)
    }
}

class RunnerScope(val runner: ScopeRunner)

class UserInputAction(val owner: Any?, val request: Request, val continuation: Any?)

class PriorityMutation(
    val receiver: Any?,
    val runner: ScopeRunner,
    val priority: InputSource,
    val action: UserInputAction,
    val continuation: Any?
) {
    fun run(): Any? = runner.mutate(priority, action)
}
