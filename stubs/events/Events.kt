// Stand-ins for event delivery types: an Event handed to one EventListener, and the EventSink marker.
package events

interface Event {
    fun dispatch(listener: EventListener)
}

interface EventListener

interface EventSink
