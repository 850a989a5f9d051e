// Stand-in for a queued action: execute carries it out, counted in runs.
package actions

class PendingAction {
    var runs = 0

    companion object {
        fun execute(action: PendingAction) {
            action.runs++
        }
    }
}
