// Stand-in for the pointer-event handler of Compose's suspending pointer input: its pending awaiter.
package input

import kotlinx.coroutines.CancellableContinuation

class PointerInputHandler {
    var pendingContinuation: CancellableContinuation<*>? = null
}
