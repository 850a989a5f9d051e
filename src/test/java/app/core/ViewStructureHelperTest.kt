/*
 * Checks that each ViewStructureHelper setter writes its arguments into the node behind a real
 * ViewStructure, then reads every field back in one list comparison.
 */
package app.core

import android.view.View
import android.view.contentcapture.ViewNode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewStructureHelperTest {
    @Test fun forwardsToTheStructure() {
        val structure = ViewNode.ViewStructureImpl(View(RuntimeEnvironment.getApplication()))
        ViewStructureHelper.setViewClassName(structure, "a.B")
        ViewStructureHelper.setViewDimens(structure, 1, 2, 3, 4, 5, 6)
        ViewStructureHelper.setViewText(structure, "text")
        ViewStructureHelper.setViewContentDescription(structure, "desc")
        val n = structure.node
        // The six dimension arguments land in this order: left, top, scrollX, scrollY, width and
        // height. For example, 3 and 4 become the scroll offsets and 5 and 6 the size.
        assertEquals(listOf<Any?>("a.B", 1, 2, 3, 4, 5, 6, "text", "desc"),
            listOf(n.className, n.left, n.top, n.scrollX, n.scrollY, n.width, n.height, n.text.toString(), n.contentDescription.toString()))
    }
}
