// Stand-in for an input node and an input state, each holding a value.
package input

class InputState(val value: Any?)

class InputNode(private val state: Any?) {
    fun readState(): Any? = state
}
