// Stand-in for merged static helpers (obfuscated c_2); j = Kotlin's closeFinally.
package com.bumptech.glide;

import java.io.Closeable;
import java.io.IOException;

public class c_2 {
    public static void j(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) return;
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            cause.addSuppressed(e);
        }
    }
}
