// Stand-ins for Compose's VectorComponent and its root group.
package vector

import drawscope.DrawScope

fun interface VectorNode {
    fun draw(scope: DrawScope)
}

class VectorComponent(val root: VectorNode)
