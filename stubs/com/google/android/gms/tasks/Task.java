// Stand-in for Play services Task: a finished task's result or exception.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    protected TResult result;
    protected Exception exception;

    public Exception getException() { return exception; }

    public TResult getResult() { return result; }
}
