// Stand-in for a no-argument action.
package callbacks

fun interface UnitAction {
    fun invoke()
}
