// Stand-in for a Consumer-like callback.
package callback

interface Receiver {
    fun receive(value: Any?)
}
