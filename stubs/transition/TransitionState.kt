// Stand-in for Compose's Transition: its current state and the holder of its target state.
package transition

import runtime.ObservedState

class TransitionState(private val current: Any?, val targetHolder: ObservedState<*>) {
    fun currentState(): Any? = current
}
