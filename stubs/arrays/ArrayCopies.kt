// Stand-in for Kotlin's CharArray.copyInto.
package arrays

object ArrayCopies {
    fun copyChars(src: CharArray, dest: CharArray, destOffset: Int, startIndex: Int, endIndex: Int) {
        System.arraycopy(src, startIndex, dest, destOffset, endIndex - startIndex)
    }
}
