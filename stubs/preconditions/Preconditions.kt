// Stand-in for Play services' Preconditions.
package preconditions

object Preconditions {
    fun <T> checkNotNull(ref: T?): T = ref ?: throw NullPointerException("null reference")
}
