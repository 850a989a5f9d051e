// Stand-in for Compose's Modifier.Element.
package modifier

interface ModifierElement
