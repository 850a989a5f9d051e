// Stand-in for Compose's tween: the spec as the list of its arguments.
package support

object AnimationSpecs {
    fun tween(durationMillis: Int, delayMillis: Int, easing: Any?, mask: Int): Any =
        listOf(durationMillis, delayMillis, easing, mask)
}
