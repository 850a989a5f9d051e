// Own-package type for Compose's Modifier as seen by composed-modifier factories.
package ui

/**
 * Has no members; EmptyModifier implements it.
 */
interface Modifier
