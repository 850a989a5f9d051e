// Stand-in for EmojiCompat's process callback, rasterizer, TypefaceEmojiSpan and spannable builder.
package emoji

import android.text.Spannable

interface SpanCallback {
    fun spanText(sequence: CharSequence, start: Int, end: Int, spec: SpanSpec): Boolean
    fun getText(): SpannableBuilder?
}

class SpanSpec(val flags: Int)

class SpanWrapper(val spec: SpanSpec)

class SpannableBuilder(val text: Spannable) {
    fun setSpan(what: Any, start: Int, end: Int, flags: Int) = text.setSpan(what, start, end, flags)
}
