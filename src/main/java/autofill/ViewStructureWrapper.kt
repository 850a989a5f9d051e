/*
 * Forwards child creation, id, dimension and child-count calls straight to a ViewStructure without
 * adding logic.
 */
package autofill

import android.view.ViewStructure

internal object ViewStructureWrapper {
    fun newChild(viewStructure: ViewStructure, index: Int): ViewStructure {
        return viewStructure.newChild(index)
    }

    fun setIdEntry(
        viewStructure: ViewStructure,
        id: Int,
        idPackage: String?,
        idType: String?,
        idEntry: String?
    ) {
        viewStructure.setId(id, idPackage, idType, idEntry)
    }

    fun setDimens(
        viewStructure: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int
    ) {
        viewStructure.setDimens(left, top, scrollX, scrollY, width, height)
    }

    /**
     * Returns the index of the first newly added child, the index to use with newChild for it.
     */
    fun addChildCount(viewStructure: ViewStructure, size: Int): Int {
        return viewStructure.addChildCount(size)
    }
}
