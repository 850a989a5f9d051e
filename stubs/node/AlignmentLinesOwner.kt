// Stand-in for Compose's AlignmentLinesOwner (a layout node's measure-pass delegate).
package node

interface AlignmentLinesOwner {
    fun isPlaced(): Boolean
    fun alignmentLines(): AlignmentLines
    fun layoutChildren()
    fun innerCoordinator(): Coordinator
}
