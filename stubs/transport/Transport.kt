// Stand-ins for datatransport's TransportContext and EventInternal.
package transport

class TransportContext(val backendName: String?)

class TransportEvent(val metadata: Map<String, Any?> = emptyMap())
