// Stand-in for Compose's ModifierLocalScrollableContainer key.
package shared

object ScrollLocals {
    val scrollableContainer: Any = Any()
}
