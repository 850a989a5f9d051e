// Stand-in for Compose's MutableInteractionSource.
package foundation

interface InteractionSource
