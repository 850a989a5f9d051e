// Stand-in for Compose's NodeCoordinator: its wrapping coordinator and the alignment lines it measured.
package node

import layout.AlignmentLine

class Coordinator(val wrappedBy: Coordinator?, val alignmentLines: Map<AlignmentLine, Int> = emptyMap())
