// Stand-in for Stripe React Native's view extensions: a is the keyboard helper run on a view (the views are kept in calls).
package com.reactnativestripesdk.utils;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public final class ExtensionsKt {
    public static final List<View> calls = new ArrayList<>();

    public static void a(View view) {
        calls.add(view);
    }
}
