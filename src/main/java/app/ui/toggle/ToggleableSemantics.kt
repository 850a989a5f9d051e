/*
 * Applies a checked flag as a one-argument function. Kind 0 writes checked into a semantics
 * receiver under flagKey, using the sixteenth delegated property. Any other kind returns whenSet
 * or whenUnset from the node's K, depending on checked.
 */
package app.ui.toggle

import kotlin.jvm.internal.Lambda

import semantics.SemanticsDelegates
import semantics.SemanticsKeys
import semantics.SemanticsReceiver

class ToggleableSemantics(val checked: Boolean, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = p1 as SemanticsReceiver
                val properties = SemanticsDelegates.properties
                SemanticsKeys.flagKey.setValue(receiver, properties[15], checked)
                return Unit
            }
            else -> {
                val node = p1 as androidx.compose.ui.node.a_2
                val targets = node.K
                return if (checked) targets.whenSet else targets.whenUnset
            }
        }
    }

}
