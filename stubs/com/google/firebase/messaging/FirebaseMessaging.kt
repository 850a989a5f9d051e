// Stand-ins for Firebase Cloud Messaging's entry point and its auto-init setting.
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {
    val e = AutoInit(this)
    var syncStarts = 0

    fun i(enabled: Boolean) = e.setEnabled(enabled)

    fun l() {
        syncStarts++
    }

    companion object {
        private val instance = FirebaseMessaging()

        fun c() = instance
    }
}

class AutoInit(val messaging: FirebaseMessaging) {
    private var enabled = true

    fun isEnabled() = enabled

    fun setEnabled(enabled: Boolean) {
        // Kept only in memory here; Firebase also persists it.
        this.enabled = enabled
    }
}
