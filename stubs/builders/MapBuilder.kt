// Stand-in for Dagger's MapBuilder: the entries gathered so far.
package builders

class MapBuilder {
    @JvmField val entries = HashMap<Any?, Any?>()
}
