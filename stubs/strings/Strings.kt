// Stand-in for a string concatenation helper.
package strings

object Strings {
    fun concat(a: String, b: String, c: String): String = a + b + c
}
