// Stand-in for GMS TaskCompletionSource: completes once with a result or an exception.
package tasks;

public class CompletionSource {
    public boolean done;
    public Object result;
    public Exception exception;

    public boolean trySetResult(Object value) {
        if (done) return false;
        done = true;
        result = value;
        return true;
    }

    public void setResult(Object value) {
        if (!trySetResult(value)) throw new IllegalStateException("Task is already complete");
    }

    /**
     * Accepts null, unlike Play services, which rejects a null exception.
     */
    public void setException(Exception e) {
        if (done) throw new IllegalStateException("Task is already complete");
        done = true;
        exception = e;
    }
}
