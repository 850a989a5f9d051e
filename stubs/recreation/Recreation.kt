// Stand-ins for androidx.core's ActivityRecreator: its reflection handles on Activity and ActivityThread, and LifecycleCheckCallbacks.
package recreation

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRestarter {
    private val activityThread = Class.forName("android.app.ActivityThread")
    val mainHandler = Handler(Looper.getMainLooper())
    val tokenField: Field = field("mToken")
    val mainThreadField: Field = field("mMainThread")
    val stopMethod = method("performStopActivity", IBinder::class.java, Boolean::class.java, String::class.java)
    val legacyStopMethod = method("performStopActivity", IBinder::class.java, Boolean::class.java)
    val requestRelaunchMethod = method(
        "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java, Int::class.java,
        Boolean::class.java, Configuration::class.java, Configuration::class.java, Boolean::class.java, Boolean::class.java
    )

    /**
     * Throws when the field is missing, while androidx.core's ActivityRecreator catches the
     * failure and keeps null.
     */
    private fun field(name: String) = Activity::class.java.getDeclaredField(name).apply { isAccessible = true }

    private fun method(name: String, vararg types: Class<*>): Method? = try {
        activityThread.getDeclaredMethod(name, *types).apply { isAccessible = true }
    } catch (e: Exception) {
        null
    }
}

class LifecycleCheckCallbacks(val activity: Activity) : Application.ActivityLifecycleCallbacks {
    var currentlyRecreatingToken: Any? = null

    /**
     * Every callback is empty here, while androidx.core's version tracks the activity's start,
     * pause and destruction.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
