// Stand-in for Compose's NodeCoordinator: its wrapping coordinator, the alignment lines it measured, layer invalidations.
package node

import layout.AlignmentLine

class Coordinator(val wrappedBy: Coordinator?, val alignmentLines: Map<AlignmentLine, Int> = emptyMap()) {
    var layerInvalidations = 0

    fun invalidateLayer() {
        layerInvalidations++
    }
}
