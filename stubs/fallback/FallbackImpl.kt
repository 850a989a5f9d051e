// Stand-in for the pre-API-28 implementation (merged class chosen by kind).
package fallback

class FallbackImpl(@JvmField val kind: Int)
