// Stand-in for LoadErrorHandlingPolicy.FallbackSelection: exclusion time and fallback type.
package fallback

data class FallbackSelection(val exclusionDurationMs: Long, val type: Int)
