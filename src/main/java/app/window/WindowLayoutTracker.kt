// WindowInfoTracker's missing parts: the tracker (a class object only), its value, decorator, defaults and the extensions loader.
package app.window

import adapters.CallbackAdapter
import androidx.window.extensions.layout.WindowLayoutComponent
import backends.WindowBackend

class WindowLayoutTracker

class LayoutValue(val backend: WindowBackend) {
    companion object {
        const val token = 0
    }
}

class LayoutDecorator {
    companion object {
        @JvmField
        val INSTANCE = LayoutDecorator()
    }
}

object TrackerDefaults {
    const val mode = 0
}

class ExtensionsLoader(val loader: ClassLoader, val adapter: CallbackAdapter) {
    /**
     * Ignores loader and returns the shared deviceComponent; null when none was set.
     */
    fun loadComponent(): WindowLayoutComponent? = deviceComponent

    companion object {
        /**
         * Shared by every loader instance, and null until assigned.
         */
        var deviceComponent: WindowLayoutComponent? = null
    }
}
