// Stand-in for Compose's Shape, Outline and Outline.Rectangle.
package graphics

import geometry.Bounds
import unit.Density
import unit.LayoutDirection

open class Outline

class RectangleOutline(val rect: Bounds) : Outline()

interface Shape {
    fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): Outline
}
