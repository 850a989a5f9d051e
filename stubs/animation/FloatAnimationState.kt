// Stand-in for Compose's animated float state: its current value.
package animation

import runtime.State

class FloatAnimationState(val currentValue: State)
