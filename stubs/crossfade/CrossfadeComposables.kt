// Stand-in for Compose's Transition.Crossfade: records each call.
package crossfade

import animation.AnimationSpec
import animation.Transition
import modifier.Modifier
import runtime.Composer

object CrossfadeComposables {
    val calls = ArrayList<List<Any?>>()

    fun crossfade(transition: Transition, modifier: Modifier, animationSpec: AnimationSpec, contentKey: Function1<*, *>,
                  content: Function3<*, *, *, *>, composer: Composer, changed: Int) {
        // Content is never composed, unlike Compose's Crossfade.
        calls.add(listOf(transition, modifier, animationSpec, contentKey, content, composer, changed))
    }
}
