// Stand-in for ExoPlayer's ExtractorOutput, TrackOutput, DiscardingTrackOutput and SeekMap.
package extractor

interface TrackOutput

class DiscardingTrackOutput : TrackOutput

interface SeekMap

interface OutputSink {
    fun track(id: Int, type: Int): TrackOutput
    fun endTracks()
    fun setSeekMap(seekMap: SeekMap)
}
