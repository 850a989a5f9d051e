// Stand-in for Guava ImmutableListMultimap.Builder: its name-to-values map.
package multimap

import collect.CompactMap

class MultimapBuilder(expectedKeys: Int) {
    val builderMap = CompactMap()
}
