// Stand-in for Material's BottomSheetBehavior: the inset fields, updatePeekHeight (J), drag helper M, state L and D = setStateInternal.
package com.google.android.material.bottomsheet;

import android.view.View;
import app.dispatch.DragHelper;

public class BottomSheetBehavior<V extends View> {
    public int w, v, m;
    public boolean o, p, q, s, t, u;
    public int peekUpdates;
    public DragHelper M;
    public int L;

    /**
     * Only counts calls; the real updatePeekHeight recomputes the collapsed offset.
     */
    public void J() {
        peekUpdates++;
    }

    public void D(int state) {
        L = state;
    }
}
