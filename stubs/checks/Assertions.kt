// Stand-in for Media3's Assertions.
package checks

object Assertions {
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
