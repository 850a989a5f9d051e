// Stand-in for Compose's Transition handed to Crossfade.
package animation

interface Transition
