// Stand-ins for Compose's ImmutableBool state and an EmojiCompat init callback holding the state it flips.
package textstate

import snapshot.MutableValueState
import snapshot.ValueState

class ConstantState(@JvmField val value: Boolean) : ValueState

class LoadCallback(@JvmField val state: MutableValueState, @JvmField val owner: Any)
