// Stand-in for Stripe 3DS2's InformationZoneView: c is the action posted for a view (the views are kept in calls).
package com.stripe.android.stripe3ds2.views;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public final class InformationZoneView {
    public static final List<View> calls = new ArrayList<>();

    public static void c(View view) {
        calls.add(view);
    }
}
