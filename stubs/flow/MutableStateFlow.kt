// Stand-in for kotlinx's MutableStateFlow without type arguments: hands on to the real one.
package flow

import state.State

class MutableStateFlow(initial: Any?) {
    private val flow = kotlinx.coroutines.flow.MutableStateFlow(initial)

    val value: Any? get() = flow.value

    fun compareAndSet(expect: Any?, update: State): Boolean = flow.compareAndSet(expect, update)
}

object Flows {
    @JvmStatic fun mutableStateFlow(initial: Any?) = MutableStateFlow(initial)
}
