// Stand-in for Glide's SourceGenerator (with its callback, DecodeHelper and DiskCacheStrategy) and Resource.
package engine

import request.FetchRequest

interface FetchCallback {
    fun onFetchFailed(key: Any?, error: Exception, fetcher: Any?, source: Any?)
    fun reschedule()
    fun onFetchReady(sourceKey: Any?, data: Any?, fetcher: Any?, source: Any?, key: Any?)
}

fun interface CacheStrategy {
    fun isCacheable(source: Any?): Boolean
}

class LoadHelper(val diskCacheStrategy: CacheStrategy)

class LoadJob(val callback: FetchCallback, val helper: LoadHelper, val originalKey: Any?) {
    var loadingRequest: FetchRequest? = null
    var dataToCache: Any? = null
}

fun interface ResourceRef {
    fun get(): Any?
}
