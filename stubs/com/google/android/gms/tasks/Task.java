// Stand-in for Play services Task: a finished task's result or exception; g = isSuccessful, e = getResult,
// j = onSuccessTask(executor, continuation).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    protected TResult result;
    protected Exception exception;

    public Exception getException() { return exception; }

    public TResult getResult() { return result; }

    public boolean g() { return exception == null; }

    public TResult e() { return result; }

    public Task<?> j(Executor executor, SuccessContinuation continuation) {
        Task<?>[] next = {this};
        // Runs even when this task failed, unlike onSuccessTask; returns this task if the executor
        // runs later.
        executor.execute(() -> next[0] = continuation.then(this));
        return next[0];
    }
}
