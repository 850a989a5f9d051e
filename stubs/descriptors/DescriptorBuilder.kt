// Stand-in for kotlinx.serialization's ClassSerialDescriptorBuilder.
package descriptors

class DescriptorBuilder(val serialName: String) {
    var annotations: List<Annotation> = emptyList()
    val elementNames = ArrayList<String>()
    val elementDescriptors = ArrayList<SerialDescriptor>()

    companion object {
        fun element(builder: DescriptorBuilder, elementName: String, descriptor: SerialDescriptor) {
            // Repeated names are kept; kotlinx.serialization throws instead.
            builder.elementNames.add(elementName)
            builder.elementDescriptors.add(descriptor)
        }
    }
}
