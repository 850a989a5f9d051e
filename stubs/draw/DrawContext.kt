// Stand-ins for Compose DrawContext (canvas + packed size) and its Canvas.
package draw

interface DrawContext {
    fun getCanvas(): Canvas
    fun getSize(): Long
    fun setSize(size: Long)
}

interface Canvas {
    fun translate(dx: Float, dy: Float)
    fun rotate(degrees: Float)
    fun scale(sx: Float, sy: Float)
}
