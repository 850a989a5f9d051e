// Stand-in for Compose's DisposableEffectScope.
package runtime

class DisposableEffectScope
