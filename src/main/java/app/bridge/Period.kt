package app.bridge

/** A timeline period (ExoPlayer's Timeline.Period), used as scratch: the uid of the period last looked up. */
class Period {
    /**
     * Starts null; each lookup that reuses this object overwrites it.
     */
    var uid: Any? = null
}
