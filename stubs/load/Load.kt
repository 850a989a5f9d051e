// Stand-in for Glide's Key, Options and ResourceEncoder.
package load

import java.io.File
import java.security.MessageDigest

interface CacheKey {
    fun updateDigest(digest: MessageDigest)
}

class LoadParams

interface ResourceCallback {
    fun getPriority(options: LoadParams): Int
    fun encodeBitmap(resource: Any?, file: File, options: LoadParams): Boolean
}
