// Stand-in for popup state holders: a handled flag with its callback, and a recorded "shown" state.
package popup

class PopupCallbackHolder(val onInvoke: Any?) {
    var handled = false
}

class PopupState {
    val shown = Flag()

    class Flag {
        val values = ArrayList<Boolean>()

        fun setValue(value: Boolean) {
            values.add(value)
        }
    }
}
