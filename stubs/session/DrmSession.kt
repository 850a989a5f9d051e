// Stand-in for media3 DrmSession (its members are declared by the implementing class).
package session

interface DrmSession
