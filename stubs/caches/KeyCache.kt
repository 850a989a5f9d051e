// Stand-in for Glide's ModelCache of the given size.
package caches

class KeyCache(@JvmField val size: Int)
