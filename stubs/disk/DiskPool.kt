// Stand-in for Glide's FactoryPools pool: hands out pooled objects made by its factory.
package disk

class DiskPool(private val size: Int, private val factory: () -> Any) {
    private val free = ArrayList<Any>()

    @Synchronized
    fun acquire(): Any? = if (free.isEmpty()) factory() else free.removeAt(free.size - 1)

    @Synchronized
    fun release(item: Any) {
        // A duplicate release is pooled again; androidx Pools throws instead.
        if (free.size < size) free.add(item)
    }
}
