// Stand-in for Compose's spring(...) with its default-argument mask (bit 1 damping, 2 stiffness, 4 threshold).
package motion

data class SpringSpec(val dampingRatio: Float, val stiffness: Float, val threshold: Any?)

object Springs {
    /**
     * Stiffness is always 1500, Compose's default, as no stiffness argument is taken.
     */
    fun spring(dampingRatio: Float, threshold: Any?, mask: Int) = SpringSpec(
        if (mask and 1 != 0) 1f else dampingRatio,
        1500f,
        if (mask and 4 != 0) null else threshold,
    )
}
