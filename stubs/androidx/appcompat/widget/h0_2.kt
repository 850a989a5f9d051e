// Stand-in for an AppCompat listener interface with two int callbacks.
package androidx.appcompat.widget

interface h0_2 {
    fun b(resId: Int)
    fun f(resId: Int)
}
