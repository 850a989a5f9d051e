// Stand-in for a view's relative-padding record: applyPadding counts the applications.
package paddings

class InsetsHolder {
    @JvmField var left = 0
    @JvmField var top = 0
    @JvmField var right = 0
    @JvmField var applied = 0

    fun applyPadding() {
        applied++
    }
}
