// Stand-ins for a value packed in one Long (like Compose's Offset) and its arithmetic.
package graphics

data class LongValue(val value: Long)

object LongOps {
    fun combine(base: Long, value: Long): Long = base + value
}
