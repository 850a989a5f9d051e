/*
 * A two-method contract: load receives a Context, a b_2 request and an i_2 target, and onResult
 * receives that target type.
 */
package image.loader;

import A3.i_2;

import android.content.Context;

import l3.b_2;

public interface ImageLoadCallback {
    void load(Context context, b_2 request, i_2 target);

    void onResult(i_2 target);
}
