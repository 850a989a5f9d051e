// Stand-in for Compose's software-keyboard controller: shows or hides the IME.
package listeners

interface ListenerBridge {
    fun show()

    fun hide()
}
