// Stand-ins for Compose's State, IntState, mutableStateOf and structuralEqualityPolicy.
package snapshot

interface ValueState

interface IntValueState {
    fun getIntValue(): Int
}

class MutableValueState(@JvmField var value: Any?) : ValueState

object Policies {
    @JvmField val defaultPolicy = Any()
}

object States {
    /**
     * Ignores policy, unlike Compose, which uses it to compare values.
     */
    @JvmStatic fun mutableStateOf(value: Any?, policy: Any) = MutableValueState(value)
}
