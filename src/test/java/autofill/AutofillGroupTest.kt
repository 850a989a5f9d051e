/*
 * Checks that two AutofillGroups with the same types and callback are equal, while uniqueId comes
 * from the shared idCounter and stays out of equals and hashCode; setting hint does change
 * equality.
 */
package autofill

import geometry.Bounds
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutofillGroupTest {
    @Test fun idsCountUpAndStayOutOfEquality() {
        val types = listOf(AutofillType.Password)
        val callback: (AutofillType?) -> Unit = {}
        val a = AutofillGroup(types, callback)
        val b = AutofillGroup(types, callback)
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        // Each new group takes the next counter value, so b is exactly one past a.
        assertEquals(a.uniqueId + 1, b.uniqueId)
        assertEquals(b.uniqueId, AutofillGroup.idCounter)
        b.hint = Bounds(0f, 0f, 1f, 1f)
        assertNotEquals(a, b)
    }
}
