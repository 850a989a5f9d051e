// Stand-in for merged static helpers (obfuscated d_2); V = FocusTargetNode.requestFocus(), K = listOf(x).
package com.bumptech.glide;

import focus.FocusTargetNode;

public class d_2 {
    public static java.util.List<Object> K(Object x) {
        return java.util.Collections.singletonList(x);
    }

    public static boolean V(FocusTargetNode target) {
        if (!target.fetchProperties().getCanFocus()) return false;
        target.setFocused(true);
        return true;
    }
}
