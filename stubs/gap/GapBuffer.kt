// Stand-in for Compose's GapBuffer: a char array with a gap.
package gap

class GapBuffer(var capacity: Int) {
    var chars: CharArray = CharArray(capacity)
    var gapStart = 0
    var gapEnd = capacity

    fun gapLength(): Int = gapEnd - gapStart
}
