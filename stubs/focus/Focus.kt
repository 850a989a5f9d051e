// Stand-in for Compose's FocusTargetNode (kind bit 0x400), its focus properties and the default found-target action.
package focus

import modifier.ModifierNode

class FocusProperties(val canFocus: Boolean)

class FocusTargetNode(private val canFocus: Boolean = true) : ModifierNode(0x400) {
    var focused = false

    fun fetchProperties() = FocusProperties(canFocus)
}

object FocusCallbacks {
    val DEFAULT: (FocusTargetNode) -> Boolean = { com.bumptech.glide.d_2.V(it) }
}
