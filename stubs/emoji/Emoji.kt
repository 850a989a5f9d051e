// Stand-ins for EmojiCompat's loaders: the background loader, FontRequestMetadataLoader and the callback that ends the executor.
package emoji

import android.content.Context
import android.content.pm.ProviderInfo
import com.bumptech.glide.e_2
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

class DefaultLoaderFactory(val context: Context)

interface MetadataLoader {
    fun load(callback: LoadCallback)
}

class FontRequestLoader(val context: Context, val provider: ProviderInfo) : MetadataLoader {
    val lock = Any()
    var executor: Executor? = null
    var callback: e_2? = null

    override fun load(callback: LoadCallback) {
        synchronized(lock) { this.callback = callback }
    }

    fun cleanUp() {
        synchronized(lock) { callback = null }
    }
}

class LoadCallback(val callback: e_2, val executor: ThreadPoolExecutor) : e_2() {
    override fun M(throwable: Throwable) {
        try {
            callback.M(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
