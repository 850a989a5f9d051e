// Stand-in for Glide's local URI fetchers (merged; kind 1 built by MediaHolder).
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

class a_2(@JvmField val resolver: ContentResolver, @JvmField val uri: Uri, @JvmField val kind: Int) : DataFetcher<Any?>
