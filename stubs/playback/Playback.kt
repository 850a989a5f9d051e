// Stand-ins for ExoPlayerImpl (its timeline as period uids) and the analytics collector's queue-update lambda.
package playback

import tracking.QueueTracker

class PlayerImpl(private val periods: List<Any>, val currentPeriodIndex: Int) {
    fun currentTimeline() = periods
}

class QueueUpdater(val collector: Collector) {
    class Collector(var player: PlayerImpl?, val queueTracker: QueueTracker)
}
