// Stand-in for Glide's UriLoader.LocalUriFetcherFactory.
package fetch

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

interface UriFetcherFactory {
    fun buildFetcher(uri: Uri): DataFetcher<*>
}
