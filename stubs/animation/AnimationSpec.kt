// Stand-in for Compose's FiniteAnimationSpec.
package animation

interface AnimationSpec
