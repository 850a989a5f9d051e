// Stand-in for a Provider-like interface.
package callbacks

interface CallbackHolder {
    fun get(): Any?
}
