// Stand-in for Compose's SimpleGraphicsLayerModifier: the layer properties it sets.
package graphics

/**
 * Lacks Compose's renderEffect and its layer-applying block.
 */
class LayerModifier(
    val scaleX: Float, val scaleY: Float, val alpha: Float,
    val translationX: Float, val translationY: Float, val shadowElevation: Float,
    val rotationX: Float, val rotationY: Float, val rotationZ: Float, val cameraDistance: Float,
    val transformOrigin: Long, val shape: Any?, val clip: Boolean,
    val ambientShadowColor: Long, val spotShadowColor: Long, val compositingStrategy: Int,
)
