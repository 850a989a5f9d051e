// Stand-ins for AndroidX activity pieces: ComponentActivity's menu, a one-shot runnable holder (n_2) and a static lambda body (o_2).
package androidx.activity

open class ComponentActivity {
    var menuInvalidations = 0

    fun invalidateMenu() {
        menuInvalidations++
    }
}

class n_2 {
    @JvmField var o: Runnable? = null
}

class o_2 {
    var runs = 0

    companion object {
        fun a(x: o_2) {
            x.runs++
        }
    }
}
