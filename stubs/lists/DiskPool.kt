// Stand-ins for Compose's LazyListState (scroll position, layout info), LazyListItemInfo, and a byte-array pool.
package lists

class DiskPool(@JvmField val position: Position, private val layout: LayoutInfo) {
    class Position(@JvmField val indexState: Any?)

    class LayoutInfo(private val items: List<VisibleItem>) {
        fun visibleItems(): List<VisibleItem> = items
    }

    fun layoutInfo(): LayoutInfo = layout
}

class VisibleItem(@JvmField val index: Int, @JvmField val offset: Int)

class BytePool
