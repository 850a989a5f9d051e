// Stand-in for kotlinx.serialization's PolymorphicSerializer, read as a BaseClassSerializer by DispatchLambda's builder.
package serializers

import kotlin.reflect.KClass

class PolymorphicSerializer(baseClass: KClass<*>, annotations: List<Annotation> = emptyList()) :
    BaseClassSerializer(baseClass, annotations)
