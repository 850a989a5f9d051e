// Stand-in for Compose's AlignmentLines: the lines of a node and the lines gathered from its children.
package node

import layout.AlignmentLine

class AlignmentLines(val owner: Any) {
    var dirty = false
    val lineValues = LinkedHashMap<AlignmentLine, Int>()
    val added = ArrayList<Triple<AlignmentLine, Int, Coordinator>>()

    fun linesFor(coordinator: Coordinator): Map<AlignmentLine, Int> = coordinator.alignmentLines

    fun positionFor(coordinator: Coordinator, line: AlignmentLine): Int = coordinator.alignmentLines.getValue(line)

    companion object {
        fun addAlignmentLine(lines: AlignmentLines, line: AlignmentLine, position: Int, coordinator: Coordinator) {
            lines.added.add(Triple(line, position, coordinator))
        }
    }
}
