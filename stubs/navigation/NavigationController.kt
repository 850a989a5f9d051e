// Stand-in for a navigation controller: counts the steps back.
package navigation

class NavigationController {
    var backs = 0

    fun navigateBack() {
        backs++
    }
}
