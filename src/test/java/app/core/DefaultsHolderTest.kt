/*
 * Covers three behaviours of DefaultsHolder. The no-argument constructor gives each instance its
 * own non-null value. buildGlideEntry throws NullPointerException for the given argument.
 * getDefaultResult returns the shared LoadResult.DEFAULT for a plain SettingsRequest.
 */
package app.core

import app.bridge.SettingsRequest
import loading.LoadResult
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultsHolderTest {
    @Test fun eachNoArgHolderHasItsOwnValue() {
        val a = DefaultsHolder()
        assertNotNull(a.value)
        assertNotSame(a.value, DefaultsHolder().value)
    }

    @Test fun buildGlideEntryAlwaysThrows() {
        assertThrows(NullPointerException::class.java) { DefaultsHolder.buildGlideEntry(com.bumptech.glide.e_2()) }
    }

    @Test fun defaultResultForAnyRequest() {
        assertSame(LoadResult.DEFAULT, DefaultsHolder("x").getDefaultResult(SettingsRequest()))
    }
}
