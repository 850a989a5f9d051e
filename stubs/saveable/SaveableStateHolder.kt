// Stand-ins for Compose's SaveableStateHolderImpl and its parent SaveableStateRegistry.
package saveable

interface SaveableStateRegistry {
    fun canBeSaved(value: Any): Boolean
}

class SaveableStateHolder(val parentRegistry: SaveableStateRegistry?)
