/*
 * Once a transition's current state equals its target, marks every listed back-stack entry as
 * finished through the navigator's state and prunes the shared map down to the target entry's id.
 * Nothing happens while the two states differ.
 */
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
    @JvmField val transitionState: TransitionState,
    @JvmField val entries: MutableMap<Any?, Any?>,
    @JvmField val itemsState: ObservedState<List<BackStackEntry>>,
    @JvmField val navigator: ScreenNavigator,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val currentState = transitionState.currentState()
        val targetHolder = transitionState.targetHolder
        if (currentState == targetHolder.getValue()) {

            for (item in itemsState.getValue()) {
                navigator.getState().markTransitionComplete(item)
            }

            // Keys to drop are collected first and removed afterwards, so entries is not changed
            // while it is being iterated. The target value must be a BackStackEntry, or the cast
            // throws.
            val toRemove = LinkedHashMap<Any?, Any?>()
            for (entry in entries.entries) {
                if (entry.key != (targetHolder.getValue() as BackStackEntry).id) {
                    toRemove[entry.key] = entry.value
                }
            }

            for (key in toRemove.keys) {
                entries.remove(key)
            }
        }
    }
}
