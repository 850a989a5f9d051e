// Stand-in for kotlinx.serialization's hashCodeImpl: name and type parameters (element part left out).
package hashing

import descriptors.SerialDescriptor

object DescriptorHashing {
    fun hashCodeOf(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int =
        31 * descriptor.serialName.hashCode() + typeParameters.contentHashCode()
}
