// Stand-in for Glide's ArrayPool: lends byte arrays and keeps those given back.
package recycle

class ArrayPool {
    @JvmField val free = ArrayList<ByteArray>()

    fun get(size: Int, type: Class<*>): Any =
        free.firstOrNull { it.size >= size }?.also { free.remove(it) } ?: ByteArray(size)

    fun put(array: ByteArray) {
        free.add(array)
    }
}
