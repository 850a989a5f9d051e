// Stand-in for androidx.core.util.Pair.
package modules

class DependencyPair(@JvmField val first: Any?, @JvmField val second: Any?)
