/*
 * Renders the item that matches a given back-stack entry inside a content scope. The matching item
 * is taken from the observed list and wrapped with local owners tied to the shared state holder.
 */
package app.ui.sheet

import animation.ContentScope
import common.CommonFunctions
import composables.ComposableLambdas
import kotlin.jvm.internal.Lambda
import navigation.BackStackEntry
import runtime.Composer
import runtime.ObservedState
import saveable.StateHolder
import shared.ContentLambda

/**
 * Выводит содержимое последней видимой записи, совпадающей с переданной.
 */
class ItemLookupRenderer(
    @JvmField val stateHolder: StateHolder,
    @JvmField val itemsState: ObservedState<List<BackStackEntry>>,
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(
        contentScope: Any?,
        targetEntry: Any?,
        composerControl: Any?,
        flags: Any?,
    ): Any? {
        val scope = contentScope as ContentScope
        val entry = targetEntry as BackStackEntry
        val composer = composerControl as Composer
        val items = itemsState.getValue()
        // The list is searched from its end using equals, so if there are duplicates the last one
        // wins. When no item matches, nothing is emitted and Unit is returned.
        val baseItem = items.asReversed().firstOrNull { entry == it }

        if (baseItem != null) {
            val callback = ComposableLambdas.rememberLambda(composer, -1425390790, ContentLambda(baseItem, 8, scope))
            CommonFunctions.provideLocalOwners(baseItem, stateHolder, callback, composer, 456)
        }
        return Unit
    }
}
