// Stand-in for merged static helpers: I = intercepted(), u = createCoroutineUnintercepted.
package com.bumptech.glide;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class d_2 {
    @SuppressWarnings("unchecked")
    public static Continuation<Object> I(Object continuation) { return IntrinsicsKt.intercepted((Continuation<Object>) continuation); }

    public static Object u(Object receiver, Object completion, R7.d_2 block) {
        return new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }

            public void resumeWith(Object result) { block.invoke(receiver, completion); }
        };
    }
}
