// Stand-in for AndroidX ArrayMap.
package maps

class CompactMap(capacity: Int) : HashMap<Any?, Any?>(capacity)
