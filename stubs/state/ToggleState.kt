// Stand-in for Compose's ToggleableState.
package state

enum class ToggleState { On, Off, Indeterminate }
