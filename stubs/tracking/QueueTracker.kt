// Stand-in for ExoPlayer's MediaPeriodQueueTracker: the queued, playing, reading and current periods and their timelines.
package tracking

import app.bridge.Period
import lists.FrozenList
import media.MediaId
import playback.PlayerImpl

class QueueTracker {
    var queue: Any = FrozenList.copyOf(emptyList<Any>())
    var playingPeriod: MediaId? = null
    var readingPeriod: MediaId? = null
    var currentPeriod: MediaId? = null
    val period: Any = Period()
    val timelines = HashMap<MediaId, List<Any>>()

    fun updateTimelines(timeline: List<Any>) {
        timelines.clear()
        for (id in (queue as FrozenList) + listOfNotNull(playingPeriod, readingPeriod, currentPeriod)) {
            if ((id as MediaId).periodUid in timeline) timelines[id] = timeline
        }
    }

    companion object {
        /**
         * Matches only periodUid; ExoPlayer also compares ad indices and tries playing only when
         * the queue is empty.
         */
        fun findCurrentPeriod(player: PlayerImpl, queue: FrozenList, playing: MediaId?, period: Period): MediaId? {
            period.uid = player.currentTimeline().getOrNull(player.currentPeriodIndex)
            return (queue + playing).firstOrNull { (it as MediaId?)?.periodUid == period.uid } as MediaId?
        }
    }
}
