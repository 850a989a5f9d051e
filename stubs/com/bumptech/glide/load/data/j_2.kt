// Stand-in for Glide's asset path fetcher (kind 1 = file descriptor, 0 = stream).
package com.bumptech.glide.load.data

import android.content.res.AssetManager

class j_2(@JvmField val assets: AssetManager, @JvmField val file: String, @JvmField val kind: Int) : e_2, DataFetcher<Any?>
