/*
 * Classifies a raw result: an E7.j_2 instance means failure, with error from E7.k.a and
 * successValue null; anything else is the success value.
 */
package app.task;

public final class Outcome {
    public final Throwable error;
    public final boolean failed;
    public final Object successValue;
    public final Object value;

    public Outcome(Object obj) {
        this.value = obj;
        this.failed = obj instanceof E7.j_2;
        this.successValue = !(obj instanceof E7.j_2) ? obj : null;
        this.error = E7.k.a(obj);
        E7.k.b(obj);
    }
}
