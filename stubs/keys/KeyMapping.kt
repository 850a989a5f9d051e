// Stand-in for a key mapping: a key event to a command code (0 = none), and the physical/logical key pair it carries.
package keys

import android.view.KeyEvent

interface KeyMapping {
    fun map(event: KeyEvent): Int

    val physicalKey: Long get() = 0L
    val logicalKey: Long get() = 0L
}
