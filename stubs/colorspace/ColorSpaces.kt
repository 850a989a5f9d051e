// Stand-ins for Compose's ColorSpace and ColorSpaces (Oklab only).
package colorspace

class ColorSpace internal constructor(val name: String, val id: Int)

object ColorSpaces {
    val OKLAB = ColorSpace("Oklab", 16)
}
