// Stand-ins for kotlinx's ProducerScope (q_2) and ProducerCoroutine (p_2): close() runs the handler given to X.
package e8

import kotlin.coroutines.AbstractCoroutineContextElement

interface q_2

class p_2 : AbstractCoroutineContextElement(c8.z_2.o), q_2 {
    private var handler: ((Throwable?) -> Unit)? = null

    fun X(handler: (Throwable?) -> Unit) {
        this.handler = handler
    }

    fun close() {
        // Runs the handler on every call; kotlinx runs it at most once.
        handler?.invoke(null)
    }
}
