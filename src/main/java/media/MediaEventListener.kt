package media

import loads.LoadData

/** Receives a media source event (ExoPlayer's MediaSourceEventListener) for a window and period. */
fun interface MediaEventListener {
    /**
     * A fun interface, so a Kotlin lambda can implement onMediaEvent.
     */
    fun onMediaEvent(windowIndex: Int, periodId: MediaId?, data: LoadData)
}
