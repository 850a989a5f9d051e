// Stand-ins for AndroidX AbstractResolvableFuture (value slot, atomic helper, completion) and its Failure value.
package futures

open class BaseFuture {
    @JvmField @Volatile var value: Any? = null
    @JvmField var completions = 0

    class AtomicHelper {
        @Synchronized
        fun casValue(future: BaseFuture, expect: Any?, update: Any?): Boolean {
            if (future.value !== expect) return false
            future.value = update
            return true
        }
    }

    companion object {
        @JvmField val atomicHelper = AtomicHelper()

        /**
         * Only counts calls; AndroidX's complete also releases waiters and runs listeners.
         */
        @JvmStatic fun complete(future: BaseFuture) {
            future.completions++
        }
    }
}

class Failure(@JvmField val exception: Throwable)
