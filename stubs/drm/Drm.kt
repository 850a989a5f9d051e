// Stand-ins for media3 DrmSessionEventListener.EventDispatcher and DrmSession.DrmSessionException.
package drm

class DrmEventDispatcher

class DrmSessionException(cause: Throwable?) : Exception(cause)
