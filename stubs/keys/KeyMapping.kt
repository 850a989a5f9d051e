// Stand-ins for Compose's KeyMapping (also read as a physical/logical key pair), its default mapping and MappedKeys.
package keys

import android.view.KeyEvent
import input.Key

interface KeyMapping {
    fun map(event: KeyEvent): Int
    val physicalKey: Long get() = 0L
    val logicalKey: Long get() = 0L
}

class DefaultKeyMapping(private val commands: Map<Int, Int>) : KeyMapping {
    /**
     * Unmapped codes give 0 and modifier keys are ignored; Compose's map returns null for no
     * command and checks modifiers.
     */
    override fun map(event: KeyEvent): Int = commands[event.keyCode] ?: 0
}

object MappedKeys {
    @JvmField val directionLeft = Key.of(KeyEvent.KEYCODE_DPAD_LEFT)
    @JvmField val directionRight = Key.of(KeyEvent.KEYCODE_DPAD_RIGHT)
    @JvmField val directionUp = Key.of(KeyEvent.KEYCODE_DPAD_UP)
    @JvmField val directionDown = Key.of(KeyEvent.KEYCODE_DPAD_DOWN)
    @JvmField val keyH = Key.of(KeyEvent.KEYCODE_H)
    @JvmField val delete = Key.of(KeyEvent.KEYCODE_FORWARD_DEL)
    @JvmField val backspace = Key.of(KeyEvent.KEYCODE_DEL)
    @JvmField val backslash = Key.of(KeyEvent.KEYCODE_BACKSLASH)
    @JvmField val moveHome = Key.of(KeyEvent.KEYCODE_MOVE_HOME)
    @JvmField val moveEnd = Key.of(KeyEvent.KEYCODE_MOVE_END)
}
