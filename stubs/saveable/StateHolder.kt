// Stand-in for Compose's SaveableStateHolder.
package saveable

interface StateHolder
