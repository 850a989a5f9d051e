// Stand-in for Compose's ScrollObservationScope, with the list of all live scopes.
package platform

class ObservedScope(val scopes: List<ObservedScope>)
