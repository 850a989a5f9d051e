// Stand-in for ExoPlayer's MediaChunkIterator.
package chunk

interface ChunkIterator {
    fun next(): Boolean
    fun getChunkStartTime(): Long
    fun getChunkEndTime(): Long
}
