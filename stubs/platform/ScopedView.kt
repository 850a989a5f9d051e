// Stand-in for a view holder released when its effect leaves composition.
package platform

class ScopedView
