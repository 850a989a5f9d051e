// Stand-in for an IntConsumer-like callback.
package callback

fun interface IntCallback {
    fun accept(value: Int)
}
