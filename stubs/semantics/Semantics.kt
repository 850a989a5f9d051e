// Stand-in for Compose semantics: Role, the property receiver, a Boolean property key and the delegated-property array.
package semantics

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KProperty

class Role

open class SemanticsReceiver {
    val values = HashMap<SemanticsKey, Any?>()
}

class SemanticsKey(val name: String) {
    fun setValue(receiver: SemanticsReceiver, property: KProperty<*>, value: Boolean) {
        receiver.values[this] = value
    }
}

object SemanticsKeys {
    val flagKey = SemanticsKey("Selected")
}

object SemanticsDelegates {
    val properties: Array<KProperty<*>> =
        Array(16) { MutablePropertyReference1Impl(SemanticsReceiver::class.java, "p$it", "getP$it()Z", 0) }
}
