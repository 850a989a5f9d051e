// Stand-in for Compose's Modifier.then helper: links an element after a chain.
package elements

import chain.ElementChain
import effects.SpringElement
import props.PropertyDefaults

data class LinkedChain(val outer: ElementChain, val defaults: PropertyDefaults, val element: SpringElement) : ElementChain

object ElementOps {
    fun attach(chain: ElementChain, defaults: PropertyDefaults, element: SpringElement): ElementChain =
        LinkedChain(chain, defaults, element)
}
