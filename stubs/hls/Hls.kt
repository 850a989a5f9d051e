// Stand-ins for ExoPlayer HlsMediaPeriod, its MediaPeriod.Callback and HlsSampleStreamWrapper.
package hls

import source.TrackGroupArray

class HlsMediaPeriod(val callback: Callback, val sampleStreamWrappers: Array<SampleStreamWrapper>) {
    var pendingPrepareCount = sampleStreamWrappers.size
    var trackGroups: TrackGroupArray? = null

    interface Callback {
        fun onPrepared(period: HlsMediaPeriod)
        fun onContinueLoadingRequested(period: HlsMediaPeriod)
    }
}

class SampleStreamWrapper(val trackGroups: TrackGroupArray, private val prepared: Boolean = true) {
    fun assertIsPrepared() = check(prepared)
}
