/*
 * Function object that combines WindowDefaults.baseValue with its argument's long into a new
 * LongValue; a non-LongValue argument throws ClassCastException.
 */
package view.window

import graphics.LongOps
import graphics.LongValue
import kotlin.jvm.internal.Lambda

class LongMapper(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        return LongValue(LongOps.combine(WindowDefaults.baseValue, (p1 as LongValue).value))
    }

    companion object {
        @JvmField
        val instance = LongMapper(1)
    }
}
