// Stand-in for Glide's HttpGlideUrlLoader over a model cache.
package streams

class StreamLoader(@JvmField val cache: caches.KeyCache) : loaders.Loader
