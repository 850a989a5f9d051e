// Stand-in for kotlinx.serialization's PolymorphicKind.OPEN, ContextDescriptor and a built descriptor with type parameters.
package descriptors

import kotlin.reflect.KClass

enum class DescriptorKinds { OPEN }

class ContextualDescriptor(val original: SerialDescriptor, val baseClass: KClass<*>) : SerialDescriptor {
    override val serialName = original.serialName + "<" + baseClass.simpleName + ">"
}

class BuiltDescriptor(override val serialName: String, val typeParameterDescriptors: Array<SerialDescriptor>) : SerialDescriptor
