// Stand-in for Compose's Composer.Empty, the value of a slot that holds nothing yet.
package runtime

object Sentinels {
    val EMPTY: Any = Any()
}
