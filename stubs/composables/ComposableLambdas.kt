// Stand-in for Compose's rememberComposableLambda: the remembered lambda as its key and block.
package composables

import runtime.Composer

object ComposableLambdas {
    /**
     * Builds a new list each call; Compose remembers one lambda per key.
     */
    fun rememberLambda(composer: Composer, key: Int, block: Any?): Any? = listOf(key, block)
}
