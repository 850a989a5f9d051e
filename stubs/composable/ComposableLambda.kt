// Stand-in for Compose's ComposableLambda (its four-argument invoke).
package composable

import runtime.Composer

interface ComposableLambda {
    fun call(p1: Any?, p2: Any?, p3: Any?, p4: Any?, composer: Composer, changed: Int)
}
