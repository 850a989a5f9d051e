// Stand-ins for AndroidX fragment classes: Fragment, a special-effects operation and its animation and transition effects.
package androidx.fragment.app

import android.app.SharedElementCallback

open class Fragment {
    open val enterTransitionCallback: SharedElementCallback? = null
}

class C0_2(val c: Fragment)

class e_2(val c: Info) {
    class Info(val a_3: Operation)
}

class Operation {
    val effects = ArrayList<e_2>()

    fun c(effect: e_2) {
        effects.remove(effect)
    }
}

class m_2(val o: Boolean)
