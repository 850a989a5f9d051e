// Stand-ins for Compose's Key value class (packed key code) and KeyEvent.key.
package input

import android.view.KeyEvent

object Key {
    @JvmStatic fun of(keyCode: Int): Long = keyCode.toLong() shl 32

    @JvmStatic fun same(a: Long, b: Long) = a == b
}

object KeyEvents {
    @JvmStatic fun key(event: KeyEvent): Long = Key.of(event.keyCode)
}
