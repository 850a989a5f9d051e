// Stand-in for Kotlin's AbstractList index checks (checkRangeIndexes, checkElementIndex).
package com.bumptech.glide;

public class e_2 {
    public static void o(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size)
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        if (fromIndex > toIndex)
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
    }

    public static void k(int index, int size) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }
}
