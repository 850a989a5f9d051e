// Stand-in for Compose's ModifierLocalModifierNode.current: the node's value for a local key.
package lookup

import interaction.ClickableNode

object LocalValues {
    fun current(node: ClickableNode, key: Any): Any? = node.locals[key]
}
