// Stand-in for a merged lambda class; kind 17 makes SHA-256 digest holders for the safe-key pool.
package loader

import locks.HashHolder
import java.security.MessageDigest

class ClassLoaderHolder(val kind: Int) {
    fun create(): Any = HashHolder(MessageDigest.getInstance("SHA-256"))
}
