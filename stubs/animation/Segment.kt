// Stand-in for Compose's Transition.Segment: the initial and target state of a transition.
package animation

class Segment(val initialState: Any?, val targetState: Any?) {
    fun isTransitioningTo(initialState: Any?, targetState: Any?): Boolean =
        initialState == this.initialState && targetState == this.targetState
}
