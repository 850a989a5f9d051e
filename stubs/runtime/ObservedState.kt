// Stand-in for Compose's State<T>.
package runtime

interface ObservedState<T> {
    fun getValue(): T
}
