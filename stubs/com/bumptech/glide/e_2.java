// Stand-in for an obfuscated class: static helpers (b = pack a Compose Size).
package com.bumptech.glide;

public class e_2 {
    public static long b(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xffffffffL);
    }
}
