// Stand-in for Compose's Painter.
package painter

import drawscope.DrawScope

abstract class Painter {
    abstract fun onDraw(scope: DrawScope)
}
