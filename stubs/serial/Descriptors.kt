// Stand-in for kotlinx.serialization's buildSerialDescriptor.
package serial

import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import descriptors.SerialDescriptor

/**
 * Unlike kotlinx.serialization, blank names pass and typeParameters are ignored.
 */
object Descriptors {
    fun buildDescriptor(
        serialName: String,
        kind: Any,
        typeParameters: Array<SerialDescriptor>,
        builderAction: (DescriptorBuilder) -> Any?,
    ): SerialDescriptor {
        val builder = DescriptorBuilder(serialName)
        builderAction(builder)
        return DescriptorImpl(
            serialName, kind, builder.elementNames.toTypedArray(),
            builder.elementDescriptors.toTypedArray(), builder.annotations,
        )
    }
}
