// Stand-in for Navigation's NavDeepLink: path arguments, lazily parsed query and fragment arguments.
package navigation

class DeepLinkPattern(
    val pathArguments: List<String>,
    val queryArguments: Lazy<Map<String, QueryParameter>>,
    val fragmentArguments: Lazy<List<String>>,
)
