// Stand-in for Compose's SoftwareKeyboardControllerCompat: holds the keyboard controller.
package keyboard

class KeyboardHolder(val controller: Any)
