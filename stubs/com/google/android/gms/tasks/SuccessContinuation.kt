// Stand-in for Play services' SuccessContinuation: the task that follows a successful one.
package com.google.android.gms.tasks

fun interface SuccessContinuation {
    fun then(task: Task<*>): Task<*>
}
