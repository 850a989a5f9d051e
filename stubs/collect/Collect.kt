// Stand-ins for Guava collections: CompactHashMap, CollectPreconditions, Multimap, ImmutableMultimap.
package collect

class CompactMap : LinkedHashMap<Any?, Any?>()

object Checks {
    fun checkEntryNotNull(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }
}

interface Multimap {
    fun asMap(): Map<Any?, Collection<Any?>>
}

class ImmutableMultimap private constructor(private val map: Map<Any?, List<Any?>>) : Multimap {
    override fun asMap(): Map<Any?, Collection<Any?>> = map

    companion object {
        /**
         * Keeps null keys and values, which Guava's copyOf rejects.
         */
        fun copyOf(multimap: Multimap) = ImmutableMultimap(multimap.asMap().mapValues { it.value.toList() })
    }
}
