// Stand-in for merged static helpers (obfuscated d_2); V = FocusTargetNode.requestFocus(), C allocates a buffer of the given size.
package com.bumptech.glide;

import focus.FocusTargetNode;
import java.nio.ByteBuffer;

public class d_2 {
    public static boolean V(FocusTargetNode target) {
        if (!target.fetchProperties().getCanFocus()) return false;
        target.setFocused(true);
        return true;
    }

    public static ByteBuffer C(int size) {
        return ByteBuffer.allocate(size);
    }
}
