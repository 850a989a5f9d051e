// Stand-in for kotlin.Lazy, used raw.
package deferred

interface LazyValue {
    val value: Any?
}
