// Stand-in for Compose's Color: a packed value and its convert.
package graphics

import colorspace.ColorSpace

class Color(val value: Long) {
    companion object {
        fun convert(color: Long, colorSpace: ColorSpace): Long {
            // Only one colour space is served, so a colour is always converted to its own space.
            check((color and 0x3f).toInt() == colorSpace.id) { "no connector to ${colorSpace.name}" }
            return color
        }
    }
}
