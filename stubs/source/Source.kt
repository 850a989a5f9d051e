// Stand-ins for ExoPlayer SequenceableLoader, its Callback, and TrackGroupArray.
package source

import app.bridge.TrackGroup

interface SequenceableLoader

interface ContinueLoadingCallback {
    fun onContinueLoadingRequested(loader: SequenceableLoader)
}

class TrackGroupArray(private val groups: Array<TrackGroup?>) {
    val length get() = groups.size

    fun get(index: Int): TrackGroup = groups[index]!!
}
