// Stand-in for Play services' TaskCompletionSource: holds the first result or error set.
package tasks;

public class TaskSource<T> {
    public T result;
    public Exception error;
    public boolean complete;

    public void setResult(T result) {
        if (complete) throw new IllegalStateException("Task is already complete");
        this.result = result;
        complete = true;
    }

    public boolean trySetException(Exception e) {
        if (complete) return false;
        error = e;
        complete = true;
        return true;
    }

    public boolean trySetError(Exception e) {
        return trySetException(e);
    }
}
