// Stand-in for an obfuscated merged Material textfield class, built with a kind.
package com.google.android.material.textfield;

public class A_2 {
    public final int kind;

    public A_2(int kind) { this.kind = kind; }
}
