// Stand-in for kotlin.lazy(initializer): the producer runs once, on the first read.
package delegates

import deferred.LazyValue
import functions.Producer

object LazyFactory {
    fun create(producer: Producer): LazyValue = object : LazyValue {
        override val value by lazy { producer.invoke() }
    }
}
