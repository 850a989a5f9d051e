// Stand-ins for Glide's model loaders and their factories (AssetUriLoader, UriLoader, ModelCache, ...).
package model

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher
import fetch.UriFetcherFactory

/**
 * Empty here, while Glide's ModelLoader declares buildLoadData and handles.
 */
interface ModelLoader

interface LoaderFactory {
    fun build(factory: MultiLoaderFactory): ModelLoader
}

interface AssetFetcherFactory {
    fun buildFetcher(manager: AssetManager, fileName: String): DataFetcher<*>
}

interface PoolFactory {
    fun create(): Any
}

class MultiLoaderFactory

class ModelCache(@JvmField val size: Long)

class ModelSource(@JvmField val kind: Int)

class AssetUriLoader(@JvmField val assets: AssetManager, @JvmField val kind: Int, @JvmField val factory: AssetFetcherFactory) : ModelLoader

class SourceModelLoader(@JvmField val source: ModelSource, @JvmField val kind: Int) : ModelLoader

class UriLoader(@JvmField val factory: UriFetcherFactory) : ModelLoader
