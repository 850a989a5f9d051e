// Stand-in for a default object pool and a shared per-thread slot singleton.
package pool

class ObjectPool

class ThreadSlot {
    companion object {
        @JvmField val instance = ThreadSlot()
    }
}
