// Stand-in for kotlinx's CancellableContinuationImpl: a(value) resumes the suspended caller, or keeps the value for r().
package c8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class k {
    final Continuation<Object> d;
    Object value = this;
    boolean suspended;
    public boolean cancellable;

    public k(int resumeMode, Continuation<Object> d) { this.d = d; }

    public void s() { cancellable = true; }

    public Object r() {
        if (value != this) return value;
        suspended = true;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /**
     * A second call is not rejected here; kotlinx's continuation throws when it was already
     * resumed.
     */
    public void a(Object v) {
        if (suspended) d.resumeWith(v);
        else value = v;
    }
}
