// Stand-in for EmojiCompat: its load state and the registered init callbacks.
package emoji

import textstate.LoadCallback

class EmojiRegistry {
    @JvmField var state = 0
    @JvmField val callbacks = ArrayList<LoadCallback>()

    fun loadState(): Int = state

    fun registerCallback(callback: LoadCallback) {
        // Always queued; EmojiCompat calls back at once if already loaded.
        callbacks.add(callback)
    }

    companion object {
        @JvmField var instance = EmojiRegistry()

        @JvmStatic fun get(): EmojiRegistry = instance
    }
}
