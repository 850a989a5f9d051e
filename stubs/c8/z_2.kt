// Stand-in for kotlinx's Job.Key: the context key of the producer coroutine.
package c8

import kotlin.coroutines.CoroutineContext

object z_2 {
    @JvmField
    val o = object : CoroutineContext.Key<e8.p_2> {}
}
