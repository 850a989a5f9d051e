// Stand-ins for androidx.window's extension backends (API 0, 1 and 2).
package extensions

import adapters.CallbackAdapter
import androidx.window.extensions.layout.WindowLayoutComponent
import backends.WindowBackend

class ExtensionBackendV1(val component: WindowLayoutComponent, val adapter: CallbackAdapter) : WindowBackend

class ExtensionBackendV2(val component: WindowLayoutComponent) : WindowBackend

class NoOpBackend : WindowBackend
