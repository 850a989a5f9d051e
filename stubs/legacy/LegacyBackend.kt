// Stand-ins for androidx.window's SidecarWindowBackend (global instance and lock), SidecarCompat and its version.
package legacy

import android.content.Context
import backends.WindowBackend
import java.util.concurrent.locks.ReentrantLock
import support.ApiVersion

class LegacyBackend(val compat: LegacyCompat?) : WindowBackend {
    companion object {
        @Volatile
        var instance: LegacyBackend? = null
        val lock = ReentrantLock()
    }
}

class LegacyCompat(val context: Context) {
    /**
     * A shared flag, false by default; SidecarCompat instead inspects the sidecar's methods.
     */
    fun isValid(): Boolean = sidecarValid

    companion object {
        var sidecarValid = false
    }
}

object LegacyVersions {
    var sidecarVersion: () -> ApiVersion? = { null }

    fun current(): ApiVersion? = sidecarVersion()
}
