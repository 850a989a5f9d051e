// Stand-ins for Guava's ImmutableList and its Builder.
package lists

class FrozenList private constructor(private val items: List<Any?>) : AbstractList<Any?>() {
    override val size get() = items.size

    override fun get(index: Int) = items[index]

    companion object {
        /**
         * Keeps nulls; Guava's copyOf throws NullPointerException on them.
         */
        fun copyOf(items: Collection<*>) = items as? FrozenList ?: FrozenList(ArrayList(items))
    }
}

class ListBuilder(private val items: List<Any?>) {
    fun build() = FrozenList.copyOf(items)
}
