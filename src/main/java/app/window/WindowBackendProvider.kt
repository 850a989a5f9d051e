/*
 * Resolves which window backend to use and wraps it in a new LayoutValue. The extension backend
 * comes from a lazy value computed on first use. When that yields null, a process-wide
 * LegacyBackend is created once under a lock, with a compat layer only on new enough versions.
 */
package app.window

import android.content.Context

import backends.WindowBackend
import legacy.LegacyBackend
import legacy.LegacyCompat
import legacy.LegacyVersions
import support.ApiVersion

import java.math.BigInteger
import java.util.concurrent.locks.ReentrantLock

object WindowBackendProvider {
    init {
        WindowLayoutTracker::class.simpleName
    }

    /**
     * Kotlin's default `lazy` runs the factory at most once and caches its result, including null,
     * so a missing extension backend is not retried.
     */
    @JvmField
    val lazyBackend: Lazy<Any?> =
        lazy(WindowBackendFactory.INSTANCE)

    @JvmField
    val decorator: LayoutDecorator = LayoutDecorator.INSTANCE

    @JvmStatic
    fun getWindowBackend(context: Context): LayoutValue {
        var resolved = lazyBackend.value as WindowBackend?
        if (resolved == null) {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two racing threads from each creating one.
            if (LegacyBackend.instance == null) {
                val lock: ReentrantLock = LegacyBackend.lock
                lock.lock()
                try {
                    if (LegacyBackend.instance == null) {
                        var compat: LegacyCompat? = null
                        try {
                            val version = LegacyVersions.current()
                            if (version != null) {
                                val baseline = ApiVersion.baseline
                                val current = version.bigInteger.value as BigInteger
                                val minimum = baseline.bigInteger.value as BigInteger
                                // A compat layer is attached only when the current version is at
                                // least the baseline and the candidate reports itself valid;
                                // otherwise the legacy backend gets null.
                                if (current >= minimum) {
                                    val candidate = LegacyCompat(context)
                                    if (candidate.isValid()) {
                                        compat = candidate
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            // Any failure leaves the legacy backend without a compat layer.
                        }
                        LegacyBackend.instance = LegacyBackend(compat)
                    }
                } finally {
                    lock.unlock()
                }
            }
            // Non-null here, since the instance either already existed or was assigned under the
            // lock above.
            resolved = LegacyBackend.instance!!
        }
        LayoutValue.token
        TrackerDefaults.mode
        // Each call returns a new LayoutValue around the shared backend.
        val tracker = LayoutValue(resolved)
        decorator.javaClass
        return tracker
    }
}
