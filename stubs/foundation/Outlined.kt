// Stand-in for the inlined start of two replaceable groups and a remember read.
package foundation

import runtime.ComposerImpl

object Outlined {
    fun startGroupsAndRemember(composer: ComposerImpl, outerKey: Int, innerKey: Int): Any? {
        composer.startGroup(outerKey)
        composer.startGroup(innerKey)
        return composer.rememberedValue()
    }
}
