// Stand-in for Compose's Modifier.Node: chain link (child), kind bits, attach state and the tree children it heads.
package modifier

open class ModifierNode(val kinds: Int = 0) {
    var node: ModifierNode = this
    /**
     * Starts attached here; a Compose node is detached until attached.
     */
    var attached = true
    var child: ModifierNode? = null
    val children = ArrayList<ModifierNode>()
    val aggregateKinds: Int get() = kinds or (child?.aggregateKinds ?: 0)
}
