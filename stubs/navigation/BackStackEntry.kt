// Stand-in for Compose Navigation's NavBackStackEntry, equal by id.
package navigation

data class BackStackEntry(val id: String)
