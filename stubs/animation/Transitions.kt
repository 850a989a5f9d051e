// Stand-in for Compose's fadeIn/fadeOut: the transition as the list of its kind and arguments.
package animation

object Transitions {
    /**
     * Returns a list describing the call, not a Compose EnterTransition.
     */
    fun fadeIn(animationSpec: Any, mask: Int): Any? = listOf("fadeIn", animationSpec, mask)
    fun fadeOut(animationSpec: Any, mask: Int): Any? = listOf("fadeOut", animationSpec, mask)
}
