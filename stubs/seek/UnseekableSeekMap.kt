// Stand-in for ExoPlayer's SeekMap.Unseekable.
package seek

class UnseekableSeekMap(@JvmField val durationUs: Long)
