// Stand-in for a Kotlin Lazy delegate: creates its value on first read.
package lazies

class LazyRef(init: () -> Any) {
    val value by lazy(init)
}
