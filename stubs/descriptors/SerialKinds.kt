// Stand-in for kotlinx.serialization's SerialKind constants.
package descriptors

enum class SerialKinds { CONTEXTUAL }
