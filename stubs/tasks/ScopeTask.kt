// Stand-in for a merged lambda; kind 22 sends the scroll event of a scope.
package tasks

class ScopeTask(val scope: Any?, val kind: Int, val helper: Any?)
