// Stand-in for Compose's clickable, click-handler and focus-requester nodes; a clickable node holds its local values.
package interaction

import modifier.ModifierNode

class ClickableNode : ModifierNode() {
    val locals = HashMap<Any, Any?>()
}

class ClickHandlerNode(val onClick: () -> Any?) : ModifierNode()

class FocusRequestNode : ModifierNode()
