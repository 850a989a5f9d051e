// Stand-in for ActivityRecreator's merged lambdas: kind 10 sets the recreating token, kind 11 unregisters the callbacks.
package runnables

import android.app.Application
import recreation.LifecycleCheckCallbacks

class PairedRunnable(val a: Any?, val kind: Int, val b: Any?) : Runnable {
    override fun run() {
        if (kind == 10) {
            (a as LifecycleCheckCallbacks).currentlyRecreatingToken = b
        } else {
            (a as Application).unregisterActivityLifecycleCallbacks(b as Application.ActivityLifecycleCallbacks)
        }
    }
}
