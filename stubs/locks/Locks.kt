// Stand-in for Glide's digest container and DiskCacheWriteLocker's WriteLock and WriteLockPool.
package locks

import java.security.MessageDigest
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class HashHolder(val messageDigest: MessageDigest)

class KeyLock(var interestedThreads: Int, val lock: Lock = ReentrantLock())

class LockPool(val kind: Int) {
    val pool = ArrayDeque<KeyLock>()

    fun offer(lock: KeyLock) {
        synchronized(pool) { if (pool.size < 10) pool.addLast(lock) }
    }
}
