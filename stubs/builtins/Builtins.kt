// Stand-ins for kotlinx.serialization's built-in serializers and PluginGeneratedSerialDescriptor.
package builtins

import descriptors.SerialDescriptor

object StringSerializer {
    val descriptor: SerialDescriptor = object : SerialDescriptor {
        override val serialName = "kotlin.String"
    }
}

class SingletonSerializer(val annotations: List<Annotation>)

class GeneratedDescriptor(
    override val serialName: String,
    val names: Array<String>,
    private val elementDescriptors: Array<SerialDescriptor>,
) : SerialDescriptor {
    /**
     * Plugin descriptors take these from child serializers; here, the constructor's array.
     */
    fun elementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]
}
