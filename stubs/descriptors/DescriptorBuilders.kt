// Stand-in for the empty builder action of kotlinx.serialization's buildSerialDescriptor.
package descriptors

object DescriptorBuilders {
    val EMPTY: (DescriptorBuilder) -> Any? = {}
}
