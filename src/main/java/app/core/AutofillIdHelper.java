/*
 * Returns a view's autofill id through one static forwarding call.
 */
package app.core;

import android.view.View;
import android.view.autofill.AutofillId;

public abstract class AutofillIdHelper {
    public static AutofillId getViewAutofillId(View v){
        return v.getAutofillId();
    }
}
