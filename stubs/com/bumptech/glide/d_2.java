// Stand-in for merged static helpers (obfuscated d_2); V = FocusTargetNode.requestFocus().
package com.bumptech.glide;

import focus.FocusTargetNode;

public class d_2 {
    public static boolean V(FocusTargetNode target) {
        if (!target.fetchProperties().getCanFocus()) return false;
        target.setFocused(true);
        return true;
    }
}
