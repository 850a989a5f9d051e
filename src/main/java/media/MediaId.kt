package media

/** Identifies a media period (ExoPlayer's MediaPeriodId) by the uid of its period in the timeline. */
class MediaId(val periodUid: Any)
