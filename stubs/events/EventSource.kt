// Stand-in for a published Firebase components event.
package events

class EventSource
