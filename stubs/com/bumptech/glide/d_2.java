// Stand-in for merged static helpers (obfuscated d_2): V = FocusTargetNode.requestFocus(), C allocates a buffer of the given size, I = intercepted(), u = createCoroutineUnintercepted, s = EmojiCompat's DefaultEmojiCompatConfig.create, K wraps a channel message.
package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import emoji.FontRequestLoader;
import focus.FocusTargetNode;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class d_2 {
    public static final class Config {
        public final Object loader;

        Config(Object loader) {
            this.loader = loader;
        }
    }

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

            @SuppressWarnings("unchecked")
            public void resumeWith(Object result) {
                // Runs on every resume and ignores the result passed in, unlike Kotlin's, which
                // rethrows a failure and allows one start.
                Object value = block.invoke(receiver, completion);
                if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) ((Continuation<Object>) completion).resumeWith(value);
            }
        };
    }

    public static Config s(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            // Unlike EmojiCompat, no check that the provider is a system app.
            if (info.providerInfo != null) {
                return new Config(new FontRequestLoader(context, info.providerInfo));
            }
        }
        return null;
    }

    public static List<Object> K(Object message) {
        return Collections.singletonList(message);
    }
}
