// Stand-ins for Compose's SnapshotStateObserver and its ObservedScopeMap.
package snapshots

import collection.MutableVector
import collection.ObjectIntMap

class ScopeMap(val currentScope: Any?, val currentToken: Int) {
    var currentScopeReads: ObjectIntMap? = null
    val scopeToValues = HashMap<Any, ObjectIntMap>()

    fun recordRead(value: Any, token: Int, scope: Any, reads: ObjectIntMap) {
        reads[value] = token
    }
}

class SnapshotObserver(val currentMap: ScopeMap?) {
    val observedScopeMaps = MutableVector()
    val observed = ArrayList<Triple<Any, (Any) -> Unit, Any>>()

    /**
     * Only records the call; Compose runs the block, tracking its reads.
     */
    fun observeReads(scope: Any, onValueChanged: (Any) -> Unit, block: Any) {
        observed.add(Triple(scope, onValueChanged, block))
    }
}
