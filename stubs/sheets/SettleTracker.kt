// Stand-in for SideSheetBehavior's StateSettlingTracker: records the states it is asked to keep settling to.
package sheets

class SettleTracker(val behavior: Any, val targetState: Int) {
    var settlingPosted = true
    val continuedTo = ArrayList<Int>()

    fun continueSettlingToState(state: Int) {
        continuedTo.add(state)
    }
}
