// Stand-in for Compose's PointerIcon: an Android system pointer icon type.
package input

class PointerIcon(val type: Int)
