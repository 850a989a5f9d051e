// Stand-in for kotlinx.serialization's SerialDescriptorImpl.
package descriptors

/**
 * Lacks SerialDescriptor's element lookup methods.
 */
class DescriptorImpl(
    override val serialName: String,
    val kind: Any,
    val elementNames: Array<String>,
    val elementDescriptors: Array<SerialDescriptor>,
    val annotations: List<Annotation>,
) : SerialDescriptor
