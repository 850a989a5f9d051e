/*
 * Shares five one-argument lambdas whose only effect is casting the receiver. A receiver of the
 * wrong type throws ClassCastException, and any other receiver yields Unit.
 */
package app.ui

import android.view.View
import builder.BuilderScope
import kotlin.jvm.internal.Lambda
import layout.PlacementScope
import semantics.SemanticsReceiver

/**
 * Shared empty receiver lambdas; each one only checks the type of its receiver.
 */
class ReceiverCheckLambda(arity: Int, val id: Int) : Lambda<Any>(arity), (Any?) -> Any {
    override fun invoke(receiver: Any?): Any {
        // Ids 0 and 1 both expect BuilderScope, and ids 4 and above expect View.
        when (id) {
            0 -> receiver as BuilderScope
            1 -> receiver as BuilderScope
            2 -> receiver as PlacementScope
            3 -> receiver as SemanticsReceiver
            else -> receiver as View
        }
        return Unit
    }

    companion object {
        val first = ReceiverCheckLambda(1, 0)
        val second = ReceiverCheckLambda(1, 1)
        val third = ReceiverCheckLambda(1, 2)
        val fourth = ReceiverCheckLambda(1, 3)
        val fifth = ReceiverCheckLambda(1, 4)
    }
}
