// Stand-in for Compose's EditingBuffer, EditCommand and TextFieldValue.
package editing

import app.text.edit.TextHolder
import text.TextState

class EditBuffer(val text: TextHolder, var selectionStart: Int, var selectionEnd: Int) {
    var compositionRange: Long? = null

    fun composition(): Any? = compositionRange
}

interface EditCommand {
    fun applyTo(buffer: EditBuffer)
}

data class EditOutcome(val text: TextState, val selection: Long, val composition: Any?)
