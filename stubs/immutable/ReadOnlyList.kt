// Stand-in for kotlinx.collections.immutable's ImmutableList.
package immutable

interface ReadOnlyList : List<Any?>
