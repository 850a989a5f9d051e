/*
 * Checks that each ViewStructureWrapper call passes every argument on to the ViewStructure from
 * nodeBuilder, reading each one back from the backing ViewNode.
 */
package autofill

import android.app.assist.AssistStructure
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewStructureWrapperTest {
    @Test fun forwardsEveryArgument() {
        val node = AssistStructure.ViewNode()
        val vs = nodeBuilder(node)
        ViewStructureWrapper.setIdEntry(vs, 3, "pkg", "id", "name")
        ViewStructureWrapper.setDimens(vs, 1, 2, 3, 4, 5, 6)
        // addChildCount returns the count before adding: 0, then 3. That leaves 5 children, so the
        // child at index 4 is the last one.
        assertEquals(0, ViewStructureWrapper.addChildCount(vs, 3))
        assertEquals(3, ViewStructureWrapper.addChildCount(vs, 2))
        ViewStructureWrapper.newChild(vs, 4).setDimens(0, 0, 0, 0, 9, 9)
        assertEquals(listOf(3, "pkg", "id", "name"), listOf(node.id, node.idPackage, node.idType, node.idEntry))
        assertEquals(listOf(1, 2, 3, 4, 5, 6), listOf(node.left, node.top, node.scrollX, node.scrollY, node.width, node.height))
        assertEquals(5, node.childCount)
        assertEquals(9, node.getChildAt(4).width)
    }
}
