// Stand-in for Compose's Indication and its LocalIndication key.
package indication

interface Indication

object IndicationLocals {
    val localIndication: Any = Any()
}
