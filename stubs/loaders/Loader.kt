// Stand-ins for Glide's ModelLoader, ModelLoaderFactory, MultiModelLoaderFactory, AssetUriLoader and its fetcher factory.
package loaders

import android.content.res.AssetManager
import com.bumptech.glide.load.data.e_2

interface Loader

interface LoaderFactory {
    fun build(registry: LoaderRegistry): Loader
}

interface FetcherFactory {
    fun buildFetcher(assets: AssetManager, file: String): e_2
}

class LoaderRegistry

class AssetLoader(@JvmField val assets: AssetManager, @JvmField val kind: Int, @JvmField val factory: FetcherFactory) : Loader
