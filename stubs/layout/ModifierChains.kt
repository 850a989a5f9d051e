// Stand-in for Compose's inspectableWrapper and its NoInspectorInfo marker: a chain as the list of its parts.
package layout

import ui.Modifier

object ModifierChains {
    fun combine(modifier: Modifier, inspectorInfo: Any, wrapped: Any?): Any? = listOf(modifier, inspectorInfo, wrapped)
}

object ModifierMarker {
    val DEFAULT: Any = Any()
}
