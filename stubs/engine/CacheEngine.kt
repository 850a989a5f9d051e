// Stand-ins for a cache engine, its configuration, and a bottom-sheet state holder.
package engine

import lists.BytePool

class CacheConfig

class CacheEngine(@JvmField val config: CacheConfig, @JvmField val pool: BytePool)

class SheetState(@JvmField var state: Int) {
    @JvmField var behavior: Any? = null
    @JvmField var handleGestureInsets = false

    fun setState(state: Int) {
        this.state = state
    }
}
