// The window holders' marker interface and their packed default value.
package view.window

interface WindowCallbacks

object WindowDefaults {
    /**
     * A const is inlined where it is used, so changing it means recompiling every user.
     */
    const val baseValue = 0L
}
