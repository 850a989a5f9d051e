// Stand-in for the default path roots.
package pathutil

object PathDefaults {
    const val ROOT = "/"
}
