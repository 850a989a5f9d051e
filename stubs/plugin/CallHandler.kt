// Stand-in for a merged method-call handler: holds its target and kind.
package plugin

class CallHandler(val target: Any, val kind: Int)
