// Stand-in for Compose's updateChangedFlags: on a restart each parameter's Different state becomes Same.
package runtime

object ComposerFlags {
    fun updateChangedFlags(flags: Int): Int {
        val low = flags and 0x12492492
        val high = flags and 0x24924924
        return (flags and (0x12492492 or 0x24924924).inv()) or low or (high shr 1) or ((low shl 1) and high)
    }
}
