// Own-package type for Compose's empty Modifier companion.
package ui

/**
 * The private constructor leaves INSTANCE as the only instance, so identity comparison works.
 */
class EmptyModifier private constructor() : Modifier {
    companion object {
        @JvmField val INSTANCE = EmptyModifier()
    }
}
