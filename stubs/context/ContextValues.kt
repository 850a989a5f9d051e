// Stand-in for reading a value out of a coroutine context: the value of its ContextValues.Value element.
package context

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object ContextValues {
    class Value(val value: Any?) : AbstractCoroutineContextElement(Value) {
        companion object Key : CoroutineContext.Key<Value>
    }

    fun fromContext(context: CoroutineContext): Any? = context[Value]?.value
}
