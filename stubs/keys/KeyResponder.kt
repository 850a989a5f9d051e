// Stand-in for Flutter's KeyEmbedderResponder: records the key events it synthesizes.
package keys

class KeyResponder {
    val synthesized = ArrayList<List<Any>>()

    fun synthesizeEvent(isDown: Boolean, physicalKey: Long, logicalKey: Long, timestamp: Long) {
        synthesized.add(listOf(isDown, physicalKey, logicalKey, timestamp))
    }
}
