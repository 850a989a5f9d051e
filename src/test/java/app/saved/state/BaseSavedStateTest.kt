/*
 * Tests BaseSavedState's super-state rules: a null argument is rejected, EMPTY_STATE is stored as
 * null, and writing and reading a parcel turns that null back into EMPTY_STATE.
 */
package app.saved.state

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseSavedStateTest {
    /**
     * Exposes each BaseSavedState constructor; the parcel constructor reads with a null class
     * loader.
     */
    class Sub : BaseSavedState {
        constructor() : super()
        constructor(superState: Parcelable?) : super(superState)
        constructor(source: Parcel) : super(source, null)
    }

    @Test fun keepsTheSuperStateWithEmptyAsNull() {
        assertEquals("superState must not be null", assertThrows(IllegalArgumentException::class.java) { Sub(null) }.message)
        assertNull(Sub().superState)
        val empty = Sub(BaseSavedState.EMPTY_STATE)
        assertNull(empty.superState)
        assertEquals(0, empty.describeContents())
        val parcel = Parcel.obtain()
        empty.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Null was written to the parcel, so reading it back yields the shared EMPTY_STATE
        // instance.
        assertSame(BaseSavedState.EMPTY_STATE, Sub(parcel).superState)
    }
}
