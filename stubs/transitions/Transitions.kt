// Stand-ins for Compose's enter/exit transition data: EnterExitState, Fade, Scale and default specs.
package transitions

import animation.AnimationSpec
import runtime.State

enum class EnterExitState { PreEnter, Visible, PostExit }

/**
 * Unlike Compose's Fade, holds no target alpha, only the spec.
 */
class Fade(val animationSpec: AnimationSpec)

class Scale(val animationSpec: AnimationSpec?)

class FadeTransitionState(val enterFade: State, val exitFade: State)

class ScaleTransitionState(val enterScale: State, val exitScale: State)

class ContentTransitionScope(val targetSizeMap: Map<Any?, State>)

object TransitionDefaults {
    val alphaSpec: AnimationSpec = object : AnimationSpec {}
    val scaleSpec: AnimationSpec = object : AnimationSpec {}
}
