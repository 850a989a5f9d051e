// Stand-in for merged static helpers; b is Compose's Rect(offset, size).
package com.bumptech.glide;

import geometry.Bounds;
import geometry.Offset;

public class c_2 {
    public static Bounds b(long offset, long size) {
        float x = Offset.getX(offset), y = Offset.getY(offset);
        return new Bounds(x, y, x + Offset.getX(size), y + Offset.getY(size));
    }
}
