// Stand-in for a merged composable-content lambda: holds what it captured.
package shared

class ContentLambda(val target: Any?, val kind: Int, val scope: Any?)
