// Stand-in for LoadErrorHandlingPolicy.FallbackOptions: which fallback types are available.
package policy

class FallbackOptions(private vararg val types: Int) {
    fun isAvailable(type: Int): Boolean = type in types
}
