// Stand-in for Compose's MutableVector.
package collection

class MutableVector {
    val content = ArrayList<Any?>()

    fun add(element: Any?): Boolean = content.add(element)
}
