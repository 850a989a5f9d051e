// Stand-in for Glide's DataFetcher.
package com.bumptech.glide.load.data

interface DataFetcher<T>
