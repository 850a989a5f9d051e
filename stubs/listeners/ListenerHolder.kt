// Stand-in for GMS ListenerHolder: holds one listener.
package listeners

class ListenerHolder(val listener: Any?)
