// Stand-in for ExoPlayer RtspHeaders: canonical header names, built from a header builder.
package rtsp

class RtspHeaders(val builder: Any) {
    companion object {
        /**
         * Shorter than ExoPlayer's list, which also has Allow, Public and others.
         */
        private val NAMES = listOf("Accept", "Authorization", "Content-Length", "Content-Type", "CSeq", "Range",
            "RTP-Info", "Session", "Transport", "User-Agent")

        fun toCanonicalName(name: String) = NAMES.firstOrNull { it.equals(name, ignoreCase = true) } ?: name
    }
}
