// Stand-in for datatransport's CCT TransportBackend: decorate adds the device's SDK level to the event.
package delivery

import android.os.Build
import transport.TransportEvent

class DefaultBackend {
    /**
     * Adds only sdk-version; CCT's backend adds several more device fields.
     */
    fun decorate(event: TransportEvent) = TransportEvent(event.metadata + ("sdk-version" to Build.VERSION.SDK_INT))
}
