// Stand-in for merged static helpers; C allocates a buffer of the given size.
package com.bumptech.glide;

import java.nio.ByteBuffer;

public class d_2 {
    public static ByteBuffer C(int size) {
        return ByteBuffer.allocate(size);
    }
}
