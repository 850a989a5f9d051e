// Stand-ins for a track-selection view's task, state, controller and track-group item.
package session

class SessionTask(val view: View) {
    class View(val o: Any?)
}

class SessionState(val controller: Controller) {
    var label: String? = null
}

class Controller {
    val params = Params()
    var dirty = false
    var applies = 0

    fun apply() {
        applies++
    }
}

class Params {
    val overrideTable = OverrideTable()
}

class OverrideTable {
    val byIndex = HashMap<Int, Any>()
}

class SessionItem(private val position: Int, private val override: Any?) {
    fun currentOverride() = override

    fun index() = position
}
