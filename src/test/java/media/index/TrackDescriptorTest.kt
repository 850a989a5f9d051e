/*
 * Checks that TrackDescriptor keeps the entries list itself rather than a copy, so later additions
 * show up, and that it keeps the label, a null origin and an UNSET of 0.
 */
package media.index

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackDescriptorTest {
    @Test
    fun keepsArgumentsByReference() {
        val entries = mutableListOf<Any>()
        val d = TrackDescriptor(null, entries, null, "en")
        entries += "later"
        assertEquals(listOf("later"), d.entries)
        assertEquals("en", d.label)
        assertNull(d.origin)
        assertEquals(0, TrackDescriptor.UNSET)
    }
}
