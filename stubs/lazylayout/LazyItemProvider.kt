// Stand-in for Compose's LazyLayoutItemProvider.
package lazylayout

interface LazyItemProvider {
    fun getKey(index: Int): Any
}
