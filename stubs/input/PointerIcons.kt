// Stand-in for Compose's PointerIcon.Default.
package input

object PointerIcons {
    val DEFAULT = PointerIcon(android.view.PointerIcon.TYPE_DEFAULT)
}
