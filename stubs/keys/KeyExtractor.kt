// Stand-in for Compose's LazyLayoutItemProvider content type lookup.
package keys

fun interface KeyExtractor {
    fun keyOf(slot: Any?): Any?
}
