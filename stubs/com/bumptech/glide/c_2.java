// Stand-in for merged static helpers (obfuscated c_2); j = Kotlin's closeFinally, b = Compose's Rect(offset, size), i = deep copy of a byte[][].
package com.bumptech.glide;

import geometry.Bounds;
import geometry.Offset;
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

    public static byte[][] i(byte[][] array) {
        byte[][] copy = new byte[array.length][];
        for (int n = 0; n < array.length; n++) copy[n] = array[n].clone();
        return copy;
    }

    public static Bounds b(long offset, long size) {
        float x = Offset.getX(offset), y = Offset.getY(offset);
        return new Bounds(x, y, x + Offset.getX(size), y + Offset.getY(size));
    }
}
