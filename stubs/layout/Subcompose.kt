// Stand-in for Compose's SubcomposeLayoutState, its subcompositions state (slots, root) and a slot's NodeState.
package layout

import androidx.compose.ui.node.a_2

class SlotInfo {
    var forceRecompose = false
}

class LayoutState(val root: a_2, val slots: Map<Any?, SlotInfo>)

class SubcomposeState(private val state: LayoutState) {
    fun layoutState() = state
}
