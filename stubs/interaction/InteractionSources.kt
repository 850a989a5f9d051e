// Stand-in for remember { MutableInteractionSource() }: creates a source and stores it in the slot.
package interaction

import foundation.InteractionSource
import runtime.ComposerImpl

object InteractionSources {
    fun createRemembered(composer: ComposerImpl): Any {
        val source = object : InteractionSource {}
        composer.updateRememberedValue(source)
        return source
    }
}
