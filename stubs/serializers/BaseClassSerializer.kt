// Stand-in for kotlinx.serialization's PolymorphicSerializer: base class and annotations.
package serializers

import kotlin.reflect.KClass

open class BaseClassSerializer(val baseClass: KClass<*>, val annotations: List<Annotation>)
