// Stand-in for Material's BottomSheetBehavior: insets and paddings (w, v, m, o-u), drag helper M, state L, D = setStateInternal, J = updatePeekHeight.
package com.google.android.material.bottomsheet;

import android.view.View;
import app.dispatch.DragHelper;

public class BottomSheetBehavior<V extends View> {
    public int w;
    public int v;
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;
    public DragHelper M;
    public int L;
    public int peekHeightUpdates;

    public void D(int state) {
        L = state;
    }

    public void J() {
        peekHeightUpdates++;
    }
}
