// Stand-in for a user-input entry (like DraggableState.drag), its request, and a merged lambda
// whose kind 13 marks the failed command in an edit-batch report.
package foundation

interface Request

interface Listener {
    suspend fun handleUserInput(request: Request)
}

class KindFunction(val target: Any?, val kind: Int, val owner: Any?) {
    fun invoke(item: Any?): String = (if (item === target) " > " else "   ") + item
}
