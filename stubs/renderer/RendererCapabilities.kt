// Stand-in for ExoPlayer RendererCapabilities.create: ORs the support flags.
package renderer

object RendererCapabilities {
    fun create(formatSupport: Int, adaptiveSupport: Int, tunnelingSupport: Int, hardwareAccelerationSupport: Int) =
        formatSupport or adaptiveSupport or tunnelingSupport or hardwareAccelerationSupport
}
