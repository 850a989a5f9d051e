// Stand-ins for Compose's TextInputServiceAndroid, its command enum, command vector and InputMethodManagerImpl.
package textinput

import android.view.View

enum class TextInputCommand { StartInput, StopInput, ShowKeyboard, HideKeyboard }

class TextInputService(val view: View, val inputMethodManager: InputMethodManagerImpl, vararg commands: TextInputCommand) {
    var pendingFrame: Any? = Any()
    val commandQueue = CommandVector(arrayOf(*commands))
}

class CommandVector(var content: Array<Any?>) {
    var size = content.size

    fun clear() {
        content.fill(null)
        size = 0
    }
}

class InputMethodManagerImpl(val imm: Any, val view: Any, val keyboard: Any)
