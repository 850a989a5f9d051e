// Stand-in for Glide's Preconditions.
package util

object Checks {
    @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()

    @JvmStatic fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
