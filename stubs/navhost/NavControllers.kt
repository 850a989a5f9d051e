// Stand-ins for Navigation's NavHostController (the state restoreState fills) and createNavController.
package navhost

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import navigation.NavBackStackEntryState

class NavHostController(val context: Context) {
    var navigatorStateToRestore: Bundle? = null
    var backStackToRestore: Array<Parcelable>? = null
    val backStackStates = LinkedHashMap<String, ArrayDeque<NavBackStackEntryState>>()
    val backStackMap = LinkedHashMap<Int, String?>()
    var deepLinkHandled = false
}

object NavControllers {
    /**
     * Adds no navigators, while Compose's version registers ComposeNavigator and DialogNavigator.
     */
    fun createNavController(context: Context) = NavHostController(context)
}
