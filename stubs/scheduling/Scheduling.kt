// Stand-ins for datatransport's DefaultScheduler and the critical section that persists an event.
package scheduling

import java.util.logging.Logger
import transport.TransportContext
import transport.TransportEvent

class EventScheduler(val backendRegistry: Map<String?, Any>, val guard: Any?) {
    companion object {
        val logger: Logger = Logger.getLogger("DefaultScheduler")
    }
}

class PersistEventTask(val scheduler: EventScheduler, val context: TransportContext, val event: TransportEvent, val kind: Int)
