package app.ui.sheet

import kotlinx.coroutines.CoroutineScope
import navigation.BackStackEntry
import runtime.ObservedState
import transition.TransitionState

/**
 * Когда текущее состояние перехода совпало с целевым, отмечает видимые записи
 * как завершившие переход и удаляет из карты все ключи, кроме ключа целевой записи.
 */
class SyncStateCoroutine(
    @JvmField val selectionSource: TransitionState,
    @JvmField val entries: MutableMap<Any?, Any?>,
    @JvmField val itemsState: ObservedState<List<BackStackEntry>>,
    @JvmField val stateHolder: ScreenNavigator,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val currentState = selectionSource.currentState()
        val targetHolder = selectionSource.targetHolder
        // Runs only once the transition has settled on its target.
        if (currentState == targetHolder.getValue()) {

            // Every visible entry is marked, not only the target.
            for (it in itemsState.getValue()) {
                stateHolder.getState().markTransitionComplete(it)
            }

            // Keys are collected first, so entries is not modified while it is being iterated.
            val mapped = LinkedHashMap<Any?, Any?>()
            for (entry in entries.entries) {
                // Only the target's id survives. If no key equals it, the map ends up empty.
                if (entry.key != (targetHolder.getValue() as BackStackEntry).id) {
                    mapped[entry.key] = entry.value
                }
            }

            for (key in mapped.keys) {
                entries.remove(key)
            }
        }
    }
}
