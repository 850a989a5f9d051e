/*
 * Checks the LegacyBackend that WindowBackendProvider returns as a singleton when no extensions
 * are present. Its compat object holds the context only for a version such as 1.2 with a valid
 * sidecar. A version of 0.9, an invalid sidecar or no version give null.
 */
package app.window

import legacy.LegacyBackend
import legacy.LegacyCompat
import legacy.LegacyVersions
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.ApiVersion

@RunWith(RobolectricTestRunner::class)
class WindowBackendProviderTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Clearing the singleton makes each call build a fresh backend under the given version and
     * validity.
     */
    private fun legacyWith(version: ApiVersion?, valid: Boolean): LegacyCompat? {
        LegacyBackend.instance = null
        LegacyVersions.sidecarVersion = { version }
        LegacyCompat.sidecarValid = valid
        return (WindowBackendProvider.getWindowBackend(context).backend as LegacyBackend).compat
    }

    @Test
    fun legacyBackendWithoutExtensions() {
        assertSame(context, legacyWith(ApiVersion(1, 2, 0), true)!!.context)
        assertNull(legacyWith(ApiVersion(0, 9, 0), true))
        assertNull(legacyWith(ApiVersion(1, 0, 0), false))
        assertNull(legacyWith(null, true))
        // Without clearing, a further lookup returns the same instance.
        val first = LegacyBackend.instance
        assertSame(first, WindowBackendProvider.getWindowBackend(context).backend)
    }
}
