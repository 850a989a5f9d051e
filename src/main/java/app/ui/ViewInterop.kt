// Own-package stand-in for Compose's AndroidView composable: records each call.
package app.ui

import modifier.Modifier
import runtime.Composer

object ViewInterop {
    /**
     * Shared by all callers and never cleared here, so calls pile up across uses.
     */
    val calls = ArrayList<List<Any?>>()

    fun hostView(p1: Function3<*, *, *, *>, p2: Modifier, p3: Function1<*, *>, p4: Function1<*, *>, p5: Function1<*, *>,
                 composer: Composer, changed: Int) {
        // Stored in parameter order, with changed last.
        calls.add(listOf(p1, p2, p3, p4, p5, composer, changed))
    }
}
