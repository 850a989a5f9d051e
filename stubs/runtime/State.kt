// Stand-in for Compose's State.
package runtime

interface State {
    val value: Any?
}
