// Stand-in for Compose's Density and LayoutDirection.
package unit

interface Density

enum class LayoutDirection { Ltr, Rtl }
