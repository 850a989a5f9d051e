// Stand-in for kotlinx's AbstractCoroutine: a continuation whose resumeWith keeps the result it completes with.
package c8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class a_2 implements Continuation<Object> {
    public Object result;

    public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }

    /**
     * Only keeps the result; a real coroutine also completes its job here.
     */
    public void resumeWith(Object result) { this.result = result; }
}
