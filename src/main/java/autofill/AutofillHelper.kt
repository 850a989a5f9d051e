/*
 * Forwards each call to a single ViewStructure or AutofillValue member, so callers can set
 * autofill id, type and hints on a structure and test or read a value's kind through one helper.
 */
package autofill

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

internal object AutofillHelper {
    fun getAutofillId(viewStructure: ViewStructure): AutofillId? {
        return viewStructure.autofillId
    }

    fun setAutofillId(
        viewStructure: ViewStructure,
        parent: AutofillId,
        virtualId: Int
    ) {
        // Marks the structure as virtual child virtualId under the parent id.
        viewStructure.setAutofillId(parent, virtualId)
    }

    fun setAutofillType(viewStructure: ViewStructure, autofillType: Int) {
        viewStructure.setAutofillType(autofillType)
    }

    fun setAutofillHints(viewStructure: ViewStructure, autofillHints: Array<String>) {
        viewStructure.setAutofillHints(autofillHints)
    }

    /**
     * getTextValue throws IllegalStateException for non-text values, so check isTextValue first.
     */
    fun getText(autofillValue: AutofillValue): CharSequence {
        return autofillValue.textValue
    }

    fun isListValue(autofillValue: AutofillValue): Boolean {
        return autofillValue.isList
    }

    fun isTextValue(autofillValue: AutofillValue): Boolean {
        return autofillValue.isText
    }

    fun isToggleValue(autofillValue: AutofillValue): Boolean {
        return autofillValue.isToggle
    }

    fun isDateValue(autofillValue: AutofillValue): Boolean {
        return autofillValue.isDate
    }
}
