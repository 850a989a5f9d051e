/*
 * Groups autofill types with an optional callback and bounds hint, giving each instance an
 * increasing uniqueId taken under a shared companion lock.
 */
package autofill

import geometry.Bounds

class AutofillGroup(
    val autofillTypes: List<AutofillType>,
    val callback: ((AutofillType?) -> Unit)?
) {
    /**
     * The id is left out of equals and hashCode, and hint is mutable, so changing hint changes the
     * hash of a group already stored in a hash set.
     */
    val uniqueId: Int = synchronized(lock) {
        ++idCounter
    }
    var hint: Bounds? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutofillGroup) return false
        return autofillTypes == other.autofillTypes &&
                hint == other.hint &&
                callback == other.callback
    }

    override fun hashCode(): Int {
        var result = autofillTypes.hashCode()
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val lock = AppUtils(0)

        @JvmField
        var idCounter = 0
    }
}
