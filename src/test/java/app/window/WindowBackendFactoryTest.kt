package app.window

import androidx.window.extensions.layout.WindowLayoutComponent
import extensions.ExtensionBackendV1
import extensions.ExtensionBackendV2
import extensions.NoOpBackend
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.ExtensionsInfo

@RunWith(RobolectricTestRunner::class)
class WindowBackendFactoryTest {
    @After
    fun reset() {
        ExtensionsLoader.deviceComponent = null
        ExtensionsInfo.vendorApiLevel = { 0 }
    }

    @Test
    fun backendPerVendorLevel() {
        assertNull(WindowBackendFactory.INSTANCE.invoke())
        val component = object : WindowLayoutComponent {}
        ExtensionsLoader.deviceComponent = component
        fun at(level: Int): Any? {
            ExtensionsInfo.vendorApiLevel = { level }
            return WindowBackendFactory.INSTANCE.invoke()
        }
        assertSame(component, (at(2) as ExtensionBackendV2).component)
        val v1 = at(1) as ExtensionBackendV1
        assertSame(component, v1.component)
        assertSame(WindowLayoutTracker::class.java.classLoader, v1.adapter.loader)
        assertTrue(at(0) is NoOpBackend)
        ExtensionsInfo.vendorApiLevel = { error("no vendor level") }
        assertNull(WindowBackendFactory.INSTANCE.invoke())
    }
}
