// Stand-in for Compose's ModifierLocal key and ModifierLocalManager: queued removals/insertions and the consumers they reach.
package locals

import collection.NodeVector
import modifier.ModifierNode
import node.CompatNode

class LocalKey

class LocalManager {
    var invalidated = true
    val removed = NodeVector()
    val removedKeys = NodeVector()
    val inserted = NodeVector()
    val insertedKeys = NodeVector()

    companion object {
        // Follows only child links; Compose walks the subtree and stops below nodes that provide
        // the same key again.
        fun invalidateConsumers(node: ModifierNode, key: LocalKey, toUpdate: MutableSet<CompatNode>) {
            var current: ModifierNode? = node
            while (current != null) {
                if (current is CompatNode && key in current.readKeys) toUpdate.add(current)
                current = current.child
            }
        }
    }
}
