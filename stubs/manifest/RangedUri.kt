// Stand-in for ExoPlayer DASH RangedUri.
package manifest

class RangedUri(val reference: String, val start: Long, val length: Long)
