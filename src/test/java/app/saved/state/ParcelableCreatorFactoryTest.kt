/*
 * Tests ParcelableCreatorFactory, whose int kind chooses which saved-state class it builds from a
 * parcel. Kind 0 returns the shared empty state, and the other kinds each build their own class.
 * Those classes keep whatever class loader was passed to createFromParcel. Each parcel first holds
 * a possibly null Bundle written with writeParcelable, so the creator reads exactly what was
 * stored.
 */
package app.saved.state

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelableCreatorFactoryTest {
    /**
     * Writes the bundle as a parcelable and then rewinds the parcel, so reading starts at that
     * value.
     */
    private fun parcelOf(state: Bundle?) = Parcel.obtain().apply { writeParcelable(state, 0); setDataPosition(0) }

    @Test fun kind0IsTheCreatorOfTheEmptyState() {
        assertSame(BaseSavedState.EMPTY_STATE, BaseSavedState.CREATOR.createFromParcel(parcelOf(null)))
        // A non-null super state in the parcel makes the empty-state creator throw.
        assertThrows(IllegalStateException::class.java) { BaseSavedState.CREATOR.createFromParcel(parcelOf(Bundle())) }
        val factory = ParcelableCreatorFactory(0)
        assertSame(BaseSavedState.EMPTY_STATE, factory.createFromParcel(parcelOf(null), javaClass.classLoader))
        val array = factory.newArray(3)
        assertEquals(BaseSavedState::class.java, array.javaClass.componentType)
        assertEquals(3, array.size)
    }

    @Test fun otherKindsBuildTheirState() {
        val classes = listOf(extra.ExtraState::class.java, compat.SavedStateCompat::class.java,
            androidx.appcompat.widget.n1_2::class.java, androidx.appcompat.widget.D1::class.java,
            androidx.fragment.app.F_2::class.java, androidx.viewpager.widget.j_2::class.java,
            com.google.android.material.textfield.I_2::class.java, parcel.ParcelableSavedState2::class.java,
            typed.TypedState::class.java, fallback.FallbackState::class.java)
        val loader = javaClass.classLoader
        for ((i, cls) in classes.withIndex()) {
            // Kinds 1 to 9 map to the first nine classes in order, and kind -1 maps to
            // FallbackState.
            val factory = ParcelableCreatorFactory(if (i == 9) -1 else i + 1)
            val plain = factory.createFromParcel(parcelOf(null))
            assertEquals(cls, plain.javaClass)
            // Without a loader, the state's loader field is null; with one, it holds that same
            // loader.
            assertNull(cls.getField("loader").get(plain))
            assertSame(loader, cls.getField("loader").get(factory.createFromParcel(parcelOf(null), loader)))
            assertEquals(cls, factory.newArray(2).javaClass.componentType)
        }
    }
}
