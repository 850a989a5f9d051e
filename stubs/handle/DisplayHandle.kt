// Stand-in for something switched on or off by a toggle.
package handle

interface DisplayHandle {
    fun setEnabled(enabled: Boolean)
}
