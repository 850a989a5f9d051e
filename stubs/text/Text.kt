// Stand-in for Compose's AnnotatedString and TextRange.toString.
package text

data class TextState(val text: String, val spans: Any?, val mask: Int)

object TextFormatter {
    fun describe(range: Long): Any? = "TextRange(${range shr 32}, ${range.toInt()})"
}
