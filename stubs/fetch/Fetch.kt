// Stand-in for a DI provider, its source and the task it builds.
package fetch

import continuation.ContinuationHolder
import loader.ClassLoaderHolder
import pool.ObjectPool

interface FetchSource

fun interface ProviderHolder {
    fun get(): Any?
}

class ResponseKind {
    companion object {
        @JvmField val instance = ResponseKind()
    }
}

class FetchTask(
    val pool: ObjectPool,
    val loader: ClassLoaderHolder,
    val kind: ResponseKind,
    val source: FetchSource,
    val continuation: ContinuationHolder
)
