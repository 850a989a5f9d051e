// Stand-in for Compose helpers called as top-level functions: records the calls.
package common

import navigation.BackStackEntry
import runtime.Composer
import saveable.StateHolder

object CommonFunctions {
    val calls = ArrayList<List<Any?>>()

    fun provideLocalOwners(entry: BackStackEntry, stateHolder: StateHolder, content: Any?, composer: Composer, changed: Int) {
        calls.add(listOf(entry, stateHolder, content, composer, changed))
    }
}
