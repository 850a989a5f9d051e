/*
 * Builds the extension window backend as a no-argument function, used as the initializer of
 * WindowBackendProvider's lazy value. It loads the layout component through the tracker's class
 * loader and picks a backend by extension API level. It returns null when there is no class
 * loader, no component, or any throwable.
 */
package app.window

import adapters.CallbackAdapter
import androidx.window.extensions.layout.WindowLayoutComponent
import extensions.ExtensionBackendV1
import extensions.ExtensionBackendV2
import extensions.NoOpBackend
import kotlin.jvm.internal.Lambda
import support.ExtensionsInfo

class WindowBackendFactory(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    companion object {
        @JvmField
        val INSTANCE = WindowBackendFactory(0)
    }

    override fun invoke(): Any? {
        return try {
            val loader =
                WindowLayoutTracker::class.java.classLoader
                    ?: return null
            val layoutComponent: WindowLayoutComponent? =
                ExtensionsLoader(
                    loader,
                    CallbackAdapter(loader)
                ).loadComponent()
            layoutComponent?.let { component ->
                val adapter = CallbackAdapter(loader)
                val level = ExtensionsInfo.apiLevel()
                // Level 2 and above gets ExtensionBackendV2 with the component only, level 1 gets
                // ExtensionBackendV1 with a callback adapter as well, and any lower level gets
                // NoOpBackend; e.g. level 3 selects V2.
                when {
                    level >= 2 -> ExtensionBackendV2(
                        component
                    )

                    level == 1 -> ExtensionBackendV1(
                        component,
                        adapter
                    )

                    else -> NoOpBackend()
                }
            }
        } catch (th: Throwable) {
            // Catching Throwable also turns class-loading errors into null, which the provider
            // handles by using the legacy backend.
            null
        }
    }
}
