// Stand-in for a helper run on the view when an autofill session is made: marks it important for autofill.
package com.dexterous.flutterlocalnotifications;

import android.view.View;

public class b_2 {
    public static void x(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
