// Stand-in for Compose's BackwardsCompatNode, DelegatingNode and node helpers (currentValueOf, addLayoutNodeChildren, pop).
package node

import collection.NodeVector
import interaction.ClickableNode
import locals.LocalKey
import modifier.ModifierNode

class CompatNode(vararg val readKeys: LocalKey) : ModifierNode() {
    var updates = 0

    fun updateConsumer() {
        updates++
    }
}

open class DelegatingNode(kinds: Int, val delegate: ModifierNode?) : ModifierNode(kinds)

object NodeUtils {
    /**
     * An absent key gives null here; Compose's currentValueOf returns the local's default value.
     */
    fun currentValueOf(node: ClickableNode, key: Any): Any? = node.locals[key]

    fun addChildren(vector: NodeVector, node: ModifierNode) {
        for (child in node.children.asReversed()) vector.add(child)
    }

    fun pop(vector: NodeVector?): ModifierNode? =
        if (vector == null || vector.size == 0) null else vector.removeAt(vector.size - 1) as ModifierNode
}
