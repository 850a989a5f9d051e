// Stand-in for Glide's DataFetcher.DataCallback: d = onDataReady, c = onLoadFailed.
package com.bumptech.glide.load.data

interface d_2 {
    fun c(error: Exception)
    fun d(data: Any?)
}
