// Stand-in for a code-point classifier used at word boundaries: whitespace breaks words.
package unicode

object CodePoints {
    fun isBreakCharacter(codePoint: Int): Boolean = Character.isWhitespace(codePoint)
}
