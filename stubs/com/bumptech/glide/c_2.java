// Stand-in for an obfuscated utility class: static helpers (i = deep copy of a byte[][]).
package com.bumptech.glide;

public class c_2 {
    public static byte[][] i(byte[][] array) {
        byte[][] copy = new byte[array.length][];
        for (int n = 0; n < array.length; n++) copy[n] = array[n].clone();
        return copy;
    }
}
