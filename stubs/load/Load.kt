// Stand-in for Glide's Key and ResourceEncoder.
package load

import java.io.File
import java.security.MessageDigest

interface CacheKey {
    fun updateDigest(digest: MessageDigest)
}

interface ResourceCallback {
    fun getPriority(options: LoadParams): Int
    fun encodeBitmap(resource: Any?, file: File, options: LoadParams): Boolean
}
