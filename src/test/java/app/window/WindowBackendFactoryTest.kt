/*
 * Checks that WindowBackendFactory picks a backend by vendor API level. It returns null without a
 * device component, V2 at level 2, V1 at level 1 with an adapter on WindowLayoutTracker's class
 * loader, a no-op at 0, and null when reading the level throws.
 */
package app.window

import androidx.window.extensions.layout.WindowLayoutComponent
import extensions.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.ExtensionsInfo

@RunWith(RobolectricTestRunner::class)
class WindowBackendFactoryTest {
    private fun at(level: () -> Int): Any? {
        ExtensionsInfo.vendorApiLevel = level
        return WindowBackendFactory.INSTANCE.invoke()
    }

    /**
     * Clears the static component and restores level 0 so later tests start without extensions.
     */
    @After
    fun reset() {
        ExtensionsLoader.deviceComponent = null
        ExtensionsInfo.vendorApiLevel = { 0 }
    }

    @Test
    fun backendPerVendorLevel() {
        assertNull(WindowBackendFactory.INSTANCE.invoke())
        val c = object : WindowLayoutComponent {}
        ExtensionsLoader.deviceComponent = c
        assertSame(c, (at { 2 } as ExtensionBackendV2).component)
        val v1 = at { 1 } as ExtensionBackendV1
        assertSame(c, v1.component)
        assertSame(WindowLayoutTracker::class.java.classLoader, v1.adapter.loader)
        assertTrue(at { 0 } is NoOpBackend)
        assertNull(at { error("no level") })
    }
}
