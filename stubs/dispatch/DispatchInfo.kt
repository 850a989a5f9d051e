// Stand-in for ExoPlayer's MediaSourceEventListener.EventDispatcher: the window and period it reports for.
package dispatch

import media.MediaId

class DispatchInfo(val windowIndex: Int, val periodId: MediaId?)
