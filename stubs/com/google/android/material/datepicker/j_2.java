// Stand-in for a merged wrapper class; kind 23 wraps a PackageManager, p caches PackageManager.isInstantApp.
package com.google.android.material.datepicker;

import java.lang.reflect.Method;

public class j_2 {
    public static Method p;
    public final Object o;
    public final int kind;

    public j_2(Object o, int kind) {
        this.o = o;
        this.kind = kind;
    }
}
