// Own-package stand-in for Compose Navigation's ComposeNavigator: its state records entries whose transition finished.
package app.ui.sheet

import navigation.BackStackEntry

class ScreenNavigator {
    class State {
        val completed = ArrayList<BackStackEntry>()

        /**
         * Duplicates are kept: marking the same entry twice records it twice.
         */
        fun markTransitionComplete(entry: BackStackEntry) {
            completed.add(entry)
        }
    }

    /**
     * One State per navigator; getState always returns this same instance.
     */
    private val state = State()

    fun getState(): State = state
}
