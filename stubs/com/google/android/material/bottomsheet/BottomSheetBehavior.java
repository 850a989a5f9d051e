// Stand-in for Material's BottomSheetBehavior: the inset fields and updatePeekHeight (J).
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    public int w, v, m;
    public boolean o, p, q, s, t, u;
    public int peekUpdates;

    public void J() {
        peekUpdates++;
    }
}
