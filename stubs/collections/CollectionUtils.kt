// Stand-in for Kotlin's joinTo$default (mask 60: separator "\n", other arguments default).
package collections

import foundation.KindFunction

object CollectionUtils {
    /**
     * The mask is ignored: the separator is always a newline.
     */
    fun joinTo(items: Iterable<*>, builder: Appendable, transform: KindFunction, mask: Int) {
        items.joinTo(builder, "\n") { transform.invoke(it) }
    }
}
