/*
 * Lets a composable call be run again later through invoke(composer, changed), which is the only
 * entry point. Each public constructor fixes an id and stores its arguments in the generic param
 * fields. invoke uses that id to cast the fields back and call hostView, the captured lambda's
 * call, or crossfade. param6 is the stored changed-flags mask, and invoke derives fresh flags from
 * it on every call.
 */
package app.ui

import animation.AnimationSpec
import animation.Transition
import composable.ComposableLambda
import crossfade.CrossfadeComposables
import kotlin.jvm.internal.Lambda
import modifier.Modifier
import runtime.Composer
import runtime.ComposerFlags

/**
 * Restart lambdas that call a composable again with its captured arguments.
 */
class ComposableWrapper : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 goes to hostView, 1 goes to the lambda's call, and any other
     * value goes to the crossfade branch.
     */
    val id: Int
    val param1: Any?
    val param2: Any?
    val param3: Any?
    val param4: Any?
    val param5: Any?
    val param6: Int

    constructor(
        p1: Function3<*, *, *, *>,
        p2: Modifier,
        p3: Function1<*, *>,
        p4: Function1<*, *>,
        p5: Function1<*, *>,
        p6: Int
    ) : this(0, p6, p1, p2, p3, p4, p5)

    constructor(
        p1: ComposableLambda,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Int
    ) : this(1, p6, p1, p2, p3, p4, p5)

    /**
     * p3 and p4 are stored swapped: param3 holds the Function1 and param4 holds the AnimationSpec.
     * The id-2 branch of invoke reads them back in that swapped order, so crossfade still gets
     * them in its own order.
     */
    constructor(
        p1: Transition,
        p2: Modifier,
        p3: AnimationSpec,
        p4: Function1<*, *>,
        p5: Function3<*, *, *, *>,
        p6: Int
    ) : this(2, p6, p1, p2, p4, p3, p5)

    /**
     * Arity 2 matches invoke's (composer, changed) pair.
     */
    private constructor(id: Int, p6: Int, p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?) : super(2) {
        this.id = id
        this.param1 = p1
        this.param2 = p2
        this.param3 = p3
        this.param4 = p4
        this.param5 = p5
        this.param6 = p6
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (id) {
            0 -> {
                (changed as Number).toInt()
                // The low bit is set on the stored mask before updateChangedFlags runs. For
                // example, a stored 6 becomes 7 and is then passed through updateChangedFlags.
                val flags = param6 or 1
                ViewInterop.hostView(
                    param1 as Function3<*, *, *, *>,
                    param2 as Modifier,
                    param3 as Function1<*, *>,
                    param4 as Function1<*, *>,
                    param5 as Function1<*, *>,
                    composer as Composer,
                    ComposerFlags.updateChangedFlags(flags)
                )
            }
            1 -> {
                (changed as Number).toInt()
                // This branch does the two steps in the other order: updateChangedFlags runs first
                // and the low bit is set on its result. So bit 0 is always set in the flags passed
                // to call.
                val flags = ComposerFlags.updateChangedFlags(param6) or 1
                (param1 as ComposableLambda).call(
                    param2,
                    param3,
                    param4,
                    param5,
                    composer as Composer,
                    flags
                )
            }
            else -> {
                (changed as Number).toInt()
                val flags = param6 or 1
                CrossfadeComposables.crossfade(
                    param1 as Transition,
                    param2 as Modifier,
                    param4 as AnimationSpec,
                    param3 as Function1<*, *>,
                    param5 as Function3<*, *, *, *>,
                    composer as Composer,
                    ComposerFlags.updateChangedFlags(flags)
                )
            }
        }
        // Whichever branch ran, invoke gives back Unit rather than any value from the callee.
        return Unit
    }
}
