// Stand-in for merged static helpers (obfuscated d_2): V = FocusTargetNode.requestFocus(), C allocates a buffer of the given size, I = intercepted(), u = createCoroutineUnintercepted.
package com.bumptech.glide;

import focus.FocusTargetNode;
import java.nio.ByteBuffer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class d_2 {
    public static boolean V(FocusTargetNode target) {
        if (!target.fetchProperties().getCanFocus()) return false;
        target.setFocused(true);
        return true;
    }

    public static ByteBuffer C(int size) {
        return ByteBuffer.allocate(size);
    }

    @SuppressWarnings("unchecked")
    public static Continuation<Object> I(Object continuation) { return IntrinsicsKt.intercepted((Continuation<Object>) continuation); }

    public static Object u(Object receiver, Object completion, R7.d_2 block) {
        return new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }

            public void resumeWith(Object result) { block.invoke(receiver, completion); }
        };
    }
}
