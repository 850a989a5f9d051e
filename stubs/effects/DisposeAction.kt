// Stand-in for a merged DisposableEffectResult: what to release and which kind of release.
package effects

class DisposeAction(val target: Any?, val kind: Int)
