// Stand-in for EmojiCompat's EmojiEditableFactory and EmojiTextWatcher.
package editable

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class EditableFactory : Editable.Factory() {
    companion object {
        @JvmField var instance: EditableFactory? = null
        @JvmField val lock = Any()
        @JvmField var watcherClass: Class<*>? = null
    }
}

class TextWatcherImpl(val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Empty body, where EmojiCompat's watcher processes emoji in onTextChanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
