// Stand-in for Material's SideSheetBehavior (i = its ViewDragHelper, h = state, s = setStateInternal).
package com.google.android.material.sidesheet

class SideSheetBehavior<V> {
    @JvmField var i: DragHelper? = null
    @JvmField var h = 0

    fun s(state: Int) {
        h = state
    }
}

class DragHelper(var settling: Boolean) {
    fun continueSettling() = settling
}
