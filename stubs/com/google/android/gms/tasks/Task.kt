// Stand-in for Play services' Task (g = isSuccessful, e = getResult, j = onSuccessTask) and SuccessContinuation.
package com.google.android.gms.tasks

import java.util.concurrent.Executor

fun interface SuccessContinuation {
    fun then(task: Task<*>): Task<*>
}

abstract class Task<T> {
    abstract fun g(): Boolean
    abstract fun e(): T

    fun j(executor: Executor, continuation: SuccessContinuation): Task<*> {
        var next: Task<*> = this
        executor.execute { next = continuation.then(this) }
        return next
    }

    companion object {
        fun <T> forResult(result: T): Task<T> = object : Task<T>() {
            override fun g() = true
            override fun e() = result
        }
    }
}
