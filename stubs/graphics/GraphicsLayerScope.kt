// Stand-in for Compose's GraphicsLayerScope.
package graphics

interface GraphicsLayerScope
